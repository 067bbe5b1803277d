/*
 * A ViewModel holding only the filter preferences and the message filter as private properties.
 */
package org.galdevel.feature.settings.filter

import androidx.lifecycle.ViewModel
import org.galdevel.core.repository.FilterPrefs
import org.galdevel.core.repository.MessageFilter

class FilterSettingsViewModel(
    private val filterPrefs: FilterPrefs,
    private val messageFilter: MessageFilter,
) : ViewModel()

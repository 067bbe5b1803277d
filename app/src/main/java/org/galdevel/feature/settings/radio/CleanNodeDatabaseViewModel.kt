/*
 * A ViewModel holding only the node-database cleaning use case and an alert manager, with no
 * behaviour of its own.
 */
package org.galdevel.feature.settings.radio

import androidx.lifecycle.ViewModel
import org.galdevel.core.domain.usecase.settings.CleanNodeDatabaseUseCase
import org.galdevel.core.ui.util.AlertManager

class CleanNodeDatabaseViewModel(
    private val cleanNodeDatabaseUseCase: CleanNodeDatabaseUseCase,
    private val alertManager: AlertManager,
) : ViewModel()

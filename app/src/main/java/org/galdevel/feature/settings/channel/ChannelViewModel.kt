/*
 * A ViewModel that only holds, as private properties, a radio controller, the radio configuration
 * repository and a platform analytics sink.
 */
package org.galdevel.feature.settings.channel

import androidx.lifecycle.ViewModel
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository

class ChannelViewModel(
    private val radioController: RadioController,
    private val radioConfigRepository: RadioConfigRepository,
    private val analytics: PlatformAnalytics,
) : ViewModel()

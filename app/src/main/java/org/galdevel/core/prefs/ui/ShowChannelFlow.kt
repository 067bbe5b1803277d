/*
 * Turns a Preferences flow into a Boolean flow by routing each snapshot through a
 * ShowChannelFlowCollector.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reactive flow of show-channel preference. */
internal class ShowChannelFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
  /**
   * Every collect call starts a separate upstream collection, and nothing is cached between
   * collectors.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) =
    upstream.collect(ShowChannelFlowCollector(collector))
}

/*
 * Pulls the show-signal flag out of each Preferences snapshot and emits it.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowSignalFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
  /**
   * Absent key falls back to true, and repeated snapshots re-emit the same value.
   */
  override suspend fun emit(value: Preferences) =
    collector.emit(value[NodeListLayoutPreferences.KEY_SHOW_SIGNAL] ?: true)
}

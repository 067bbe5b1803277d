/*
 * Maps each Preferences snapshot to its locale string and forwards it downstream.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LocaleFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
  /**
   * When the key is absent, an empty string is emitted instead of null.
   */
  override suspend fun emit(value: Preferences) =
    collector.emit(value[UiPrefsImpl.KEY_LOCALE] ?: "")
}

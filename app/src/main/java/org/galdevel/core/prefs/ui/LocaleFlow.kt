/*
 * Adapts a Preferences flow into a String flow by wrapping each downstream collector in a
 * LocaleFlowCollector.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reactive flow of the locale preference. */
internal class LocaleFlow(private val upstream: Flow<Preferences>) : Flow<String> {
  /**
   * Each collect call starts its own upstream collection with a fresh wrapper.
   */
  override suspend fun collect(collector: FlowCollector<String>) =
    upstream.collect(LocaleFlowCollector(collector))
}

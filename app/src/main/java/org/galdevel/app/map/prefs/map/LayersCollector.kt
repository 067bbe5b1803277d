/*
 * Passes on the stored network map layers set from each upstream Preferences emission.
 */
package org.galdevel.app.map.prefs.map

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LayersCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val prefs = value as Preferences
    // A missing key yields an empty set, so downstream never receives null.
    val result = prefs[GoogleMapsPrefsImpl.KEY_NETWORK_MAP_LAYERS_PREF] ?: emptySet()
    collector.emit(result)
  }
}

/*
 * Passes on the stored camera bearing from each upstream Preferences emission, or 0f when it is
 * unset.
 */
package org.galdevel.app.map.prefs.map

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BearingCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Upstream values must be Preferences, or this cast throws.
    val prefs = value as Preferences
    collector.emit(prefs[GoogleMapsPrefsImpl.KEY_CAMERA_BEARING_PREF] ?: 0f)
  }
}

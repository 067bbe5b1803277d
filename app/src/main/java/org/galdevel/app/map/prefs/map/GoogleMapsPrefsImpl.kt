/*
 * Exposes three map settings from one Preferences DataStore, each through its own flow wrapper
 * over dataStore.data. The unchecked casts cannot be checked under erasure, so an element of the
 * wrong type fails only where a collector uses it. The keys sit in the companion so collectors
 * such as PrefsFlow6Collector can read them.
 */
package org.galdevel.app.map.prefs.map

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import org.galdevel.core.di.CoroutineDispatchers

/**
 * Google map camera and layer preferences over the "GoogleMapsDataStore" DataStore.
 */
@Suppress("UNCHECKED_CAST")
class GoogleMapsPrefsImpl(
    private val dataStore: DataStore<Preferences>,
    private val dispatchers: CoroutineDispatchers,
) : GoogleMapsPrefs {
    val cameraBearing: Flow<Float> = BearingFlow(dataStore.data) as Flow<Float>
    val cameraTilt: Flow<Float> = TiltFlow(dataStore.data) as Flow<Float>
    val networkMapLayers: Flow<Set<String>> = LayersFlow(dataStore.data) as Flow<Set<String>>

    companion object {
        // These names identify the stored entries, so renaming a key leaves the old value behind
        // and reads as unset.
        val KEY_CAMERA_BEARING_PREF = floatPreferencesKey("camera_bearing")
        val KEY_CAMERA_TILT_PREF = floatPreferencesKey("camera_tilt")
        val KEY_NETWORK_MAP_LAYERS_PREF = stringSetPreferencesKey("network_map_layers")
    }
}

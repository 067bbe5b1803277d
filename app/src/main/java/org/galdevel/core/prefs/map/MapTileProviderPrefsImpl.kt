/*
 * Holds a Preferences DataStore for MapTileProviderPrefs; the interface has no members to
 * implement.
 */
package org.galdevel.core.prefs.map

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.MapTileProviderPrefs

class MapTileProviderPrefsImpl(private val dataStore: DataStore<Preferences>) : MapTileProviderPrefs

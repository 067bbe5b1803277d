/*
 * Implements the memberless MapConsentPrefs interface, keeping the Preferences DataStore it is
 * given as a private field.
 */
package org.galdevel.core.prefs.map

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.MapConsentPrefs

class MapConsentPrefsImpl(private val dataStore: DataStore<Preferences>) : MapConsentPrefs

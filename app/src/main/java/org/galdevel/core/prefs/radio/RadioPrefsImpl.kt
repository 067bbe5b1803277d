/*
 * Keeps a Preferences DataStore for RadioPrefs, an interface with no members to override.
 */
package org.galdevel.core.prefs.radio

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.RadioPrefs

class RadioPrefsImpl(private val dataStore: DataStore<Preferences>) : RadioPrefs

/*
 * Satisfies the empty TakPrefs interface while holding its Preferences DataStore privately.
 */
package org.galdevel.core.prefs.tak

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.TakPrefs

class TakPrefsImpl(private val dataStore: DataStore<Preferences>) : TakPrefs

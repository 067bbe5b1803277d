package org.galdevel.core.prefs.meshlog

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.MeshLogPrefs

class MeshLogPrefsImpl(private val dataStore: DataStore<Preferences>) : MeshLogPrefs

/*
 * Binds MeshPrefs to a private Preferences DataStore; neither side declares any behaviour.
 */
package org.galdevel.core.prefs.mesh

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.MeshPrefs

class MeshPrefsImpl(private val dataStore: DataStore<Preferences>) : MeshPrefs

/*
 * Implements HomoglyphPrefs over a Preferences DataStore and declares no members of its own.
 */
package org.galdevel.core.prefs.homoglyph

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.HomoglyphPrefs

class HomoglyphPrefsImpl(private val dataStore: DataStore<Preferences>) : HomoglyphPrefs

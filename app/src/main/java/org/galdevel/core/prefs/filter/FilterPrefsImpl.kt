/*
 * Implements FilterPrefs over a Preferences DataStore and declares no members of its own.
 */
package org.galdevel.core.prefs.filter

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.FilterPrefs

class FilterPrefsImpl(private val dataStore: DataStore<Preferences>) : FilterPrefs

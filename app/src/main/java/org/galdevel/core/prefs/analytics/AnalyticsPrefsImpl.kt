/*
 * Implements AnalyticsPrefs over a Preferences DataStore and declares no members of its own.
 */
package org.galdevel.core.prefs.analytics

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.AnalyticsPrefs

class AnalyticsPrefsImpl(private val dataStore: DataStore<Preferences>) : AnalyticsPrefs

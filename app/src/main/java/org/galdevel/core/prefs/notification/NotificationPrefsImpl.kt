/*
 * Implements the empty NotificationPrefs interface over a private Preferences DataStore supplied
 * at construction.
 */
package org.galdevel.core.prefs.notification

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.galdevel.core.repository.NotificationPrefs

class NotificationPrefsImpl(private val dataStore: DataStore<Preferences>) : NotificationPrefs

/*
 * Publishes eight node-list row flags as boolean flows and exposes the keys those flags are stored
 * under. Each flow is made by its own wrapper class over the one DataStore data stream. The class
 * implements no interface, so callers depend on it directly.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow

/**
 * What each node-list row shows, over the "UiDataStore" DataStore: every part is shown until
 * turned off, and last-heard times are absolute until switched to relative.
 */
class NodeListLayoutPreferences(private val dataStore: DataStore<Preferences>) {
    /**
     * All eight wrappers receive the same dataStore.data; the key each one reads is decided inside
     * its wrapper.
     */
    val showChannel: Flow<Boolean> = ShowChannelFlow(dataStore.data)
    val showHops: Flow<Boolean> = ShowHopsFlow(dataStore.data)
    val showLastHeard: Flow<Boolean> = ShowLastHeardFlow(dataStore.data)
    val showLocation: Flow<Boolean> = ShowLocationFlow(dataStore.data)
    val showRole: Flow<Boolean> = ShowRoleFlow(dataStore.data)
    val showSignal: Flow<Boolean> = ShowSignalFlow(dataStore.data)
    val showTelemetry: Flow<Boolean> = ShowTelemetryFlow(dataStore.data)
    val lastHeardRelative: Flow<Boolean> = LastHeardRelativeFlow(dataStore.data)

    /**
     * Writers must use these keys. The string is the on-disk name, so renaming one loses the value
     * saved under the old name.
     */
    companion object {
        val KEY_SHOW_CHANNEL = booleanPreferencesKey("show_channel")
        val KEY_SHOW_HOPS = booleanPreferencesKey("show_hops")
        val KEY_SHOW_LAST_HEARD = booleanPreferencesKey("show_last_heard")
        val KEY_SHOW_LOCATION = booleanPreferencesKey("show_location")
        val KEY_SHOW_ROLE = booleanPreferencesKey("show_role")
        val KEY_SHOW_SIGNAL = booleanPreferencesKey("show_signal")
        val KEY_SHOW_TELEMETRY = booleanPreferencesKey("show_telemetry")
        val KEY_LAST_HEARD_RELATIVE = booleanPreferencesKey("last_heard_relative")
    }
}

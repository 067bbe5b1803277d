/*
 * Offers twelve UI settings as flows, each built by its own wrapper class over the shared
 * DataStore data stream, with the matching keys in the companion object. UiPrefs declares no
 * members, so these flows are not overrides and are visible only through a UiPrefsImpl reference.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import org.galdevel.core.repository.UiPrefs

/**
 * UI preferences over the "UiDataStore" DataStore; each flow reads one key with its default.
 */
class UiPrefsImpl(private val dataStore: DataStore<Preferences>) : UiPrefs {
    /**
     * theme and nodeSort are stored as plain ints, and their values carry no meaning here; only
     * the reader gives them one.
     */
    val theme: Flow<Int> = ThemeFlow(dataStore.data)
    /**
     * locale is the only string-valued setting; all the others are ints or booleans.
     */
    val locale: Flow<String> = LocaleFlow(dataStore.data)
    val nodeSort: Flow<Int> = NodeSortFlow(dataStore.data)
    val onlyOnline: Flow<Boolean> = OnlyOnlineFlow(dataStore.data)
    val onlyDirect: Flow<Boolean> = OnlyDirectFlow(dataStore.data)
    val includeUnknown: Flow<Boolean> = IncludeUnknownFlow(dataStore.data)
    val excludeInfrastructure: Flow<Boolean> = ExcludeInfrastructureFlow(dataStore.data)
    val excludeMqtt: Flow<Boolean> = ExcludeMqttFlow(dataStore.data)
    val bleAutoScan: Flow<Boolean> = BleAutoScanFlow(dataStore.data)
    val networkAutoScan: Flow<Boolean> = NetworkAutoScanFlow(dataStore.data)
    val hasShownNotPairedWarning: Flow<Boolean> = HasShownNotPairedWarningFlow(dataStore.data)
    val showQuickChat: Flow<Boolean> = ShowQuickChatFlow(dataStore.data)

    /**
     * Writers must share these key objects. The string inside each is the stored name, so changing
     * it strands the value already saved.
     */
    companion object {
        val KEY_THEME = intPreferencesKey("theme")
        val KEY_LOCALE = stringPreferencesKey("locale")
        val KEY_NODE_SORT = intPreferencesKey("node_sort")
        val KEY_ONLY_ONLINE = booleanPreferencesKey("only_online")
        val KEY_ONLY_DIRECT = booleanPreferencesKey("only_direct")
        val KEY_INCLUDE_UNKNOWN = booleanPreferencesKey("include_unknown")
        val KEY_EXCLUDE_INFRASTRUCTURE = booleanPreferencesKey("exclude_infrastructure")
        val KEY_EXCLUDE_MQTT = booleanPreferencesKey("exclude_mqtt")
        val KEY_BLE_AUTO_SCAN = booleanPreferencesKey("ble_auto_scan")
        val KEY_NETWORK_AUTO_SCAN = booleanPreferencesKey("network_auto_scan")
        // The constant names end in _PREF but the stored strings do not; only the string decides
        // what is read back.
        val KEY_HAS_SHOWN_NOT_PAIRED_WARNING_PREF = booleanPreferencesKey("has_shown_not_paired_warning")
        val KEY_SHOW_QUICK_CHAT_PREF = booleanPreferencesKey("show_quick_chat")
    }
}

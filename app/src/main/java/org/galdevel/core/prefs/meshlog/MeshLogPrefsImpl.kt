/*
 * Reads the mesh log retention, in days, from a Preferences DataStore as a flow.
 */
package org.galdevel.core.prefs.meshlog

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.galdevel.core.repository.MeshLogPrefs

class MeshLogPrefsImpl(private val dataStore: DataStore<Preferences>) : MeshLogPrefs {
    /**
     * A missing key gives 7; any write to this store emits again, so collectors can see the same
     * value repeat.
     */
    override val retentionDays: Flow<Int> = dataStore.data.map { it[KEY_RETENTION_DAYS] ?: DEFAULT_RETENTION_DAYS }

    companion object {
        val KEY_RETENTION_DAYS = intPreferencesKey("retention_days")
        const val DEFAULT_RETENTION_DAYS = 7
    }
}

/*
 * Exposes the stored module config as a Flow and merges ModuleConfig updates into it.
 */
package org.galdevel.core.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import org.galdevel.proto.LocalModuleConfig
import org.galdevel.proto.ModuleConfig

/** The radio's module config, module by module, in a DataStore. */
class ModuleConfigDataSource(private val dataStore: DataStore<LocalModuleConfig>) {
    val moduleConfigFlow: Flow<LocalModuleConfig> = dataStore.data

    /** Replaces the module that [config] carries. */
    suspend fun setLocalModuleConfig(config: ModuleConfig) {
        // Only mqtt is merged; a null mqtt keeps the stored one, and other modules are not stored.
        dataStore.updateData { it.copy(mqtt = config.mqtt ?: it.mqtt) }
    }
}

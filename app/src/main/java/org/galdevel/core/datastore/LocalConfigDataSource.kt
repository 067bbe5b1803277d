/*
 * Exposes the stored device config as a Flow and merges Config parts into it.
 */
package org.galdevel.core.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import org.galdevel.proto.Config
import org.galdevel.proto.LocalConfig

/** The radio's device config, part by part, in a DataStore. */
class LocalConfigDataSource(private val dataStore: DataStore<LocalConfig>) {
    val localConfigFlow: Flow<LocalConfig> = dataStore.data

    /** Replaces the part that [config] carries. */
    suspend fun setLocalConfig(config: Config) {
        // Only device and lora are merged; a part left null in config keeps its stored value.
        dataStore.updateData { it.copy(device = config.device ?: it.device, lora = config.lora ?: it.lora) }
    }
}

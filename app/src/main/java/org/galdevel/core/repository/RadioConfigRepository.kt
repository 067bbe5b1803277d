/*
 * Each setter takes one reported Config, ModuleConfig or Channel, while the flows emit the whole
 * stored LocalConfig, LocalModuleConfig and ChannelSet. The setters suspend, so they are called
 * from coroutines such as MeshConfigHandler's.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.Flow
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSet
import org.galdevel.proto.Config
import org.galdevel.proto.LocalConfig
import org.galdevel.proto.LocalModuleConfig
import org.galdevel.proto.ModuleConfig

/** The radio's config, module config and channels, as stored from what it reported. */
interface RadioConfigRepository {
    val localConfigFlow: Flow<LocalConfig>

    val moduleConfigFlow: Flow<LocalModuleConfig>

    val channelSetFlow: Flow<ChannelSet>

    suspend fun setLocalConfig(config: Config)

    suspend fun setLocalModuleConfig(config: ModuleConfig)

    suspend fun updateChannelSettings(channel: Channel)
}

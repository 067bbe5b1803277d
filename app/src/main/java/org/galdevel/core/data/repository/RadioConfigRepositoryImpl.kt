/*
 * Routes radio configuration reads and writes to three datastore sources: local config, module
 * config and channel set, each owning one part. Reads are the sources' own flows, and each setter
 * or update goes to the one source that owns that part, so this class keeps no state of its own.
 */
package org.galdevel.core.data.repository

import org.galdevel.core.datastore.ChannelSetDataSource
import org.galdevel.core.datastore.LocalConfigDataSource
import org.galdevel.core.datastore.ModuleConfigDataSource
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.proto.Channel
import org.galdevel.proto.Config
import org.galdevel.proto.ModuleConfig

class RadioConfigRepositoryImpl(
    private val nodeRepository: NodeRepository,
    private val channelSetDataSource: ChannelSetDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val moduleConfigDataSource: ModuleConfigDataSource,
) : RadioConfigRepository {
    /**
     * Read from the source once, when the repository is built, so every collector shares the
     * source's flow object; the other two flows work the same way.
     */
    override val localConfigFlow = localConfigDataSource.localConfigFlow

    override val moduleConfigFlow = moduleConfigDataSource.moduleConfigFlow

    override val channelSetFlow = channelSetDataSource.channelSetFlow

    override suspend fun setLocalConfig(config: Config) = localConfigDataSource.setLocalConfig(config)

    override suspend fun setLocalModuleConfig(config: ModuleConfig) = moduleConfigDataSource.setLocalModuleConfig(config)

    override suspend fun updateChannelSettings(channel: Channel) = channelSetDataSource.updateChannelSettings(channel)
}

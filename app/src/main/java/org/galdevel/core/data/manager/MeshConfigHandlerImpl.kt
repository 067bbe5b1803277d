/*
 * Stores each config part the radio reports by handing it straight to RadioConfigRepository;
 * device config, module config and channel settings each have their own setter. The methods add no
 * checks of their own.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.Channel
import org.galdevel.proto.Config
import org.galdevel.proto.ModuleConfig

class MeshConfigHandlerImpl(
    private val radioConfigRepository: RadioConfigRepository,
    private val serviceRepository: ServiceRepository,
    private val nodeManager: NodeManager,
    private val scope: CoroutineScope,
) : MeshConfigHandler {
    override suspend fun handleDeviceConfig(config: Config) = radioConfigRepository.setLocalConfig(config)

    override suspend fun handleModuleConfig(config: ModuleConfig) = radioConfigRepository.setLocalModuleConfig(config)

    /**
     * MeshActionHandlerImpl uses the same setter for set_channel, so local and reported channel
     * changes take one path.
     */
    override suspend fun handleChannel(channel: Channel) = radioConfigRepository.updateChannelSettings(channel)
}

/*
 * Decodes admin messages from mesh packets and routes their responses. An owner response updates
 * the user of whichever node sent it. Config, module-config and channel responses reach the config
 * handler only when the local node sent them.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.AdminPacketHandler
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.SessionManager
import org.galdevel.proto.AdminMessage
import org.galdevel.proto.MeshPacket

class AdminPacketHandlerImpl(
    private val nodeManager: NodeManager,
    private val configHandler: Lazy<MeshConfigHandler>,
    private val configFlowManager: Lazy<MeshConfigFlowManager>,
    private val sessionManager: SessionManager,
) : AdminPacketHandler {
    override suspend fun handleAdminMessage(packet: MeshPacket, myNodeNum: Int) {
        // A packet without decoded data returns early; a payload that is not a valid AdminMessage
        // makes decode throw.
        val admin = AdminMessage.ADAPTER.decode(packet.decoded?.payload ?: return)
        admin.get_owner_response?.let { nodeManager.updateUser(packet.from, it) }
        // Responses from other nodes stop here, after the owner update above has already applied.
        if (packet.from != myNodeNum) return
        // configHandler is Lazy, so its instance is created only when the first config,
        // module-config or channel response arrives.
        admin.get_config_response?.let { configHandler.value.handleDeviceConfig(it) }
        admin.get_module_config_response?.let { configHandler.value.handleModuleConfig(it) }
        admin.get_channel_response?.let { configHandler.value.handleChannel(it) }
    }
}

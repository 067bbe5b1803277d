/*
 * Turns app requests into radio traffic. handleSend stamps an outgoing DataPacket, sends it or
 * leaves it queued, and stores a copy through the data handler. handleAdmin mirrors an admin
 * message into local state when it targets this node, then always forwards it through
 * CommandSender. The lazily resolved connection manager decides between sending and queueing.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.MeshPrefs
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.UiPrefs
import org.galdevel.proto.AdminMessage

class MeshActionHandlerImpl(
    private val nodeManager: NodeManager,
    private val commandSender: CommandSender,
    private val packetRepository: Lazy<PacketRepository>,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val dataHandler: Lazy<MeshDataHandler>,
    private val analytics: PlatformAnalytics,
    private val meshPrefs: MeshPrefs,
    private val uiPrefs: UiPrefs,
    private val databaseManager: DatabaseManager,
    private val notificationManager: NotificationManager,
    private val connectionManager: Lazy<MeshConnectionManager>,
    private val radioConfigRepository: RadioConfigRepository,
    private val scope: CoroutineScope,
) : MeshActionHandler {
    /**
     * A packet without an id gets one, and one without a destination goes to every node. While the radio is away the
     * packet is stored QUEUED and sent once it is back.
     */
    override fun handleSend(packet: DataPacket) {
        // Zero means no id, so a fresh id replaces it; the packet is changed in place, so the
        // caller sees the new id, destination and status.
        if (packet.id == 0) packet.id = commandSender.generatePacketId()
        if (packet.to == null) packet.to = DataPacket.ID_BROADCAST
        // from is null when no my_info has been installed yet.
        packet.from = nodeManager.getMyId()
        packet.time = System.currentTimeMillis()
        // The state is read once, so the status, the send and the queueing below all agree even if
        // the connection changes meanwhile.
        val connected = connectionManager.value.isConnected()
        packet.status = if (connected) MessageStatus.ENROUTE else MessageStatus.QUEUED
        if (connected) commandSender.sendData(packet)
        // A copy is stored because the coroutine runs later, after the caller may have changed the
        // original packet.
        val stored = packet.copy()
        // Without an installed node number the packet is stored under 0.
        val myNodeNum = nodeManager.myNodeNum ?: 0
        scope.launch {
            dataHandler.value.rememberDataPacket(stored, myNodeNum, fromLocal = true)
            // Only a packet that was not sent is queued, by id, and only after it has been saved.
            if (!connected) connectionManager.value.queueForSend(stored.id)
        }
    }

    override suspend fun handleAdmin(requestId: Int, destNum: Int, admin: AdminMessage, wantResponse: Boolean) {
        // A null myNodeNum never equals destNum, so before a config is installed nothing is
        // mirrored locally.
        if (destNum == nodeManager.myNodeNum) {
            admin.set_owner?.let { nodeManager.updateUser(destNum, it) }
            admin.set_config?.let { radioConfigRepository.setLocalConfig(it) }
            admin.set_module_config?.let { radioConfigRepository.setLocalModuleConfig(it) }
            admin.set_channel?.let { radioConfigRepository.updateChannelSettings(it) }
            admin.remove_by_nodenum?.let { nodeManager.removeNodes(listOf(it)) }
            // The flag's value decides whether favorites survive; resetNodeDb always keeps the own
            // node.
            admin.nodedb_reset?.let { nodeManager.resetNodeDb(preserveFavorites = it) }
        }
        // Sent whether or not the message targeted this node, after any local change.
        commandSender.sendAdmin(destNum, requestId, admin, wantResponse)
    }
}

/*
 * Handles mesh packets received from the radio and stores data packets as conversation entries.
 * handleReceivedData maps a MeshPacket to a DataPacket, passes admin messages to the admin
 * handler, stores everything else, and then broadcasts the result. MeshActionHandlerImpl also
 * calls rememberDataPacket for outgoing packets, with fromLocal marking the direction.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.util.MeshDataMapper
import org.galdevel.core.repository.AdminPacketHandler
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.MessageFilter
import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.StoreForwardPacketHandler
import org.galdevel.core.repository.TelemetryPacketHandler
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.proto.MeshPacket
import org.galdevel.proto.PortNum

class MeshDataHandlerImpl(
    private val nodeManager: NodeManager,
    private val packetHandler: PacketHandler,
    private val serviceRepository: ServiceRepository,
    private val packetRepository: Lazy<PacketRepository>,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val notificationManager: NotificationManager,
    private val serviceNotifications: MeshServiceNotifications,
    private val analytics: PlatformAnalytics,
    private val dataMapper: MeshDataMapper,
    private val tracerouteHandler: TracerouteHandler,
    private val neighborInfoHandler: NeighborInfoHandler,
    private val radioConfigRepository: RadioConfigRepository,
    private val messageFilter: MessageFilter,
    private val storeForwardHandler: StoreForwardPacketHandler,
    private val telemetryHandler: TelemetryPacketHandler,
    private val adminPacketHandler: AdminPacketHandler,
    private val scope: CoroutineScope,
) : MeshDataHandler {
    override suspend fun handleReceivedData(packet: MeshPacket, myNodeNum: Int) {
        // A packet the mapper cannot turn into a DataPacket is dropped: it is neither handled,
        // stored nor broadcast.
        val dataPacket = dataMapper.toDataPacket(packet) ?: return
        // An admin message is no conversation's: it is taken in, not stored.
        if (packet.decoded?.portnum == PortNum.ADMIN_APP) {
            adminPacketHandler.handleAdminMessage(packet, myNodeNum)
        } else {
            // fromLocal false marks the packet as received, so it is stored unread and filed under
            // its sender.
            rememberDataPacket(dataPacket, myNodeNum, fromLocal = false)
        }
        // Admin and stored packets alike are broadcast, after they have been taken in or saved.
        serviceBroadcasts.broadcastReceivedData(dataPacket)
    }

    /**
     * The conversation (contact key) is the channel followed by the other node's id, or by the broadcast id for a
     * packet to every node. A received packet is stored unread.
     */
    override suspend fun rememberDataPacket(dataPacket: DataPacket, myNodeNum: Int, fromLocal: Boolean) {
        // Example: an outgoing message to !0000002a is filed under its to id, and a received reply
        // from !0000002a under its from id, so on channel 0 both get the key 0!0000002a;
        // broadcasts in either direction use the broadcast id.
        val contact = if (fromLocal || dataPacket.to == DataPacket.ID_BROADCAST) dataPacket.to else dataPacket.from
        // Only our own packets are stored as read, and received_time is the packet's time, which
        // handleSend sets to the send time.
        packetRepository.value.savePacket(
            Packet(
                myNodeNum = myNodeNum,
                port_num = dataPacket.dataType,
                contact_key = "${dataPacket.channel}$contact",
                received_time = dataPacket.time,
                read = fromLocal,
                data = dataPacket,
                packet_id = dataPacket.id,
            ),
        )
    }
}

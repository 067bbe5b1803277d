/*
 * Builds outgoing mesh packets and hands them to the packet handler. sendData turns a DataPacket
 * into Data with its port and payload. sendAdmin wraps an encoded AdminMessage on the admin port.
 * Both go through sendPacket, which wraps a MeshPacket in a ToRadio message. Packet ids come from
 * an atomic counter, so concurrent callers never get the same value from one step.
 */
package org.galdevel.core.data.manager

import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.galdevel.core.model.DataPacket
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.SessionManager
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.proto.AdminMessage
import org.galdevel.proto.Data
import org.galdevel.proto.MeshPacket
import org.galdevel.proto.PortNum
import org.galdevel.proto.ToRadio

class CommandSenderImpl(
    private val packetHandler: PacketHandler,
    private val nodeManager: NodeManager,
    private val radioConfigRepository: RadioConfigRepository,
    private val tracerouteHandler: TracerouteHandler,
    private val neighborInfoHandler: NeighborInfoHandler,
    private val sessionManager: SessionManager,
    private val scope: CoroutineScope,
) : CommandSender {
    /** Starts at a random point, so ids differ from those of an earlier run. */
    private val currentPacketId = AtomicInteger(Random.nextInt(1, Int.MAX_VALUE))

    /** Counts up through 1..Int.MAX_VALUE and wraps to 1. */
    override fun generatePacketId(): Int = currentPacketId.updateAndGet { it % Int.MAX_VALUE + 1 }

    override fun sendData(packet: DataPacket) {
        // A dataType with no PortNum maps to UNKNOWN_APP, and null bytes to an empty payload,
        // instead of failing.
        val data = Data(
            portnum = PortNum.fromValue(packet.dataType) ?: PortNum.UNKNOWN_APP,
            payload = packet.bytes?.toByteString() ?: ByteString.EMPTY,
        )
        // packet.to must be set, or !! throws. toNodeNum parses the id after "!" as hex and keeps
        // its low 32 bits, so "!a1b2c3d4" gives -1582119980, and a non-hex id throws
        // NumberFormatException.
        sendPacket(toNodeNum(packet.to!!), data, packet.id, packet.channel)
    }

    /**
     * sendAdmin calls this without a channel, so it gets the default that the CommandSender
     * declaration gives channel.
     */
    override fun sendPacket(to: Int, data: Data, id: Int, channel: Int) =
        packetHandler.sendToRadio(ToRadio(packet = MeshPacket(to = to, channel = channel, decoded = data, id = id)))

    /**
     * requestId becomes the MeshPacket id, and wantResponse travels in the Data as want_response.
     */
    override fun sendAdmin(destNum: Int, requestId: Int, admin: AdminMessage, wantResponse: Boolean) =
        sendPacket(destNum, Data(PortNum.ADMIN_APP, admin.encodeByteString(), want_response = wantResponse), requestId)

    /** The node number of a `!hex` id or of the broadcast id. */
    private fun toNodeNum(id: String): Int =
        if (id == DataPacket.ID_BROADCAST) DataPacket.NODENUM_BROADCAST else id.removePrefix("!").toLong(16).toInt()
}

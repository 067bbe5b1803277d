/*
 * Converts a received protobuf MeshPacket into a DataPacket. Node numbers become string ids
 * through the injected NodeIdLookup, and the port number becomes the data type. The time is the
 * moment of receipt in milliseconds, not a time the packet carries.
 */
package org.galdevel.core.model.util

import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.galdevel.proto.MeshPacket

class MeshDataMapper(private val nodeIdLookup: NodeIdLookup) {
    /** The received [packet] as a [DataPacket], timed now; null when it carries no payload. */
    fun toDataPacket(packet: MeshPacket): DataPacket? = packet.decoded?.let { data ->
        DataPacket(
            to = nodeIdLookup.toNodeID(packet.to),
            bytes = data.payload.toByteArray(),
            dataType = data.portnum.value,
            from = nodeIdLookup.toNodeID(packet.from),
            time = System.currentTimeMillis(),
            id = packet.id,
            status = MessageStatus.RECEIVED,
            channel = packet.channel,
        )
    }
}

package org.galdevel.core.repository

import org.galdevel.core.database.entity.Packet

interface PacketRepository {
    suspend fun savePacket(packet: Packet)

    /** The stored packet whose mesh packet id is [packetId]. */
    suspend fun getPacketById(packetId: Int): Packet?

    suspend fun deletePacket(uuid: Long)
}

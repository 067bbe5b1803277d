package org.galdevel.core.repository

import org.galdevel.core.database.entity.Packet

interface PacketRepository {
    suspend fun savePacket(packet: Packet)
}

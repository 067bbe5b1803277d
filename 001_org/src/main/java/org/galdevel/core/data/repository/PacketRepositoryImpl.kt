package org.galdevel.core.data.repository

import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.PacketRepository

class PacketRepositoryImpl(
    private val dbManager: DatabaseProvider,
    private val dispatchers: CoroutineDispatchers,
) : PacketRepository {
    override suspend fun savePacket(packet: Packet) = dbManager.currentDb.packetDao().insert(packet)

    override suspend fun getPacketById(packetId: Int) = dbManager.currentDb.packetDao().getPacketById(packetId)

    override suspend fun deletePacket(uuid: Long) = dbManager.currentDb.packetDao().delete(uuid)
}

/*
 * Forwards packet storage calls to the packet DAO of the provider's current database. It reads
 * currentDb on every call, so a database reopened after close is picked up; only the unread count
 * does work of its own.
 */
package org.galdevel.core.data.repository

import kotlinx.coroutines.flow.first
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

    override fun getContacts() = dbManager.currentDb.packetDao().getContactKeys()

    override fun getContactSettings() = dbManager.currentDb.packetDao().getContactSettings()

    /**
     * Takes only the first emission of the contact's message flow and counts the rows whose read
     * flag is false; a contact with no messages gives 0.
     */
    override suspend fun getUnreadCount(contact: String) =
        dbManager.currentDb.packetDao().getMessagesFrom(contact).first().count { !it.packet.read }
}

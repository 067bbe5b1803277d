/*
 * Stores packets and per-contact data. Contacts are keyed by the same string contact key in both
 * getContacts and getContactSettings.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.Packet

interface PacketRepository {
    suspend fun savePacket(packet: Packet)

    /** The stored packet whose mesh packet id is [packetId]. */
    suspend fun getPacketById(packetId: Int): Packet?

    suspend fun deletePacket(uuid: Long)

    /** Each contact's newest packet by contact key, newest contact first. */
    fun getContacts(): Flow<Map<String, Packet>>

    fun getContactSettings(): Flow<Map<String, ContactSettings>>

    /** How many of [contact]'s packets are unread. */
    suspend fun getUnreadCount(contact: String): Int
}

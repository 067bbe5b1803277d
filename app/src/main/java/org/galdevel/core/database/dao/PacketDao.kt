/*
 * Declares data access for stored packets, for the reactions tied to them by packet id, and for
 * per-contact settings. Message and contact lists come as Flows or PagingSources that refresh when
 * their tables change. Counts, lookups, read marks and deletes are suspend calls. Deleting packets
 * does not remove their reactions, so a caller clearing both must read the packet ids first.
 */
package org.galdevel.core.database.dao

import androidx.paging.PagingSource
import androidx.room3.Dao
import kotlinx.coroutines.flow.Flow
import okio.ByteString
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.PacketEntity
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket

/**
 * Stored packets, their reactions and the per-contact settings; [PacketDao_Impl] holds the queries.
 * Message lists come newest first.
 */
@Dao
interface PacketDao {
    /**
     * A packet with uuid 0 gets a new key. A packet whose uuid is already stored fails the insert.
     */
    suspend fun insert(packet: Packet)

    /** Replaces the same user's same reaction to the same message. */
    suspend fun insert(reaction: ReactionEntity)

    fun getMessagesFrom(contact: String): Flow<List<PacketEntity>>

    /**
     * Returns the newest limit messages; a negative limit returns all of them.
     */
    fun getMessagesFrom(contact: String, limit: Int): Flow<List<PacketEntity>>

    /** Leaves out the filtered messages unless [includeFiltered]. */
    fun getMessagesFrom(contact: String, includeFiltered: Boolean): Flow<List<PacketEntity>>

    fun getMessagesFromPaged(contact: String): PagingSource<Int, PacketEntity>

    fun getMessagesFromPaged(contact: String, includeFiltered: Boolean): PagingSource<Int, PacketEntity>

    /** Each contact's newest packet, newest contact first. */
    fun getContactKeys(): Flow<Map<String, Packet>>

    fun getContactKeysPaged(): PagingSource<Int, Packet>

    /**
     * Counts filtered messages too, while getFilteredCount counts only those.
     */
    suspend fun getMessageCount(contact: String): Int

    suspend fun getFilteredCount(contact: String): Int

    fun getFilteredCountFlow(contact: String): Flow<Int>

    /**
     * Returns the uuid of the contact's oldest unread message by received time.
     */
    suspend fun getFirstUnreadMessageUuid(contact: String): Long?

    /** Marks [contact]'s messages received up to [timestamp] read. */
    suspend fun clearUnreadCount(contact: String, timestamp: Long)

    suspend fun clearAllUnreadCounts()

    fun getContactSettings(): Flow<Map<String, ContactSettings>>

    suspend fun getContactSettings(contact: String): ContactSettings?

    suspend fun upsertContactSettings(contacts: List<ContactSettings>)

    /** Keeps the stored settings of a contact that has some. */
    suspend fun insertContactSettingsIgnore(contact: ContactSettings)

    suspend fun deleteAllContactSettings()

    suspend fun getAllWaypoints(): List<Packet>

    suspend fun getAllPackets(portNum: Int): List<Packet>

    suspend fun getAllDataPackets(): List<DataPacket>

    /** The text messages. */
    suspend fun getAllUserPacketsForMigration(): List<Packet>

    /**
     * Matches packet_id, not uuid, and returns the packet without reactions. getPacketByPacketId
     * returns it with them.
     */
    suspend fun getPacketById(requestId: Int): Packet?

    suspend fun getPacketByPacketId(packetId: Int): PacketEntity?

    suspend fun findPacketsWithId(packetId: Int): List<Packet>

    suspend fun findPacketBySfppHash(hash: ByteString?): Packet?

    suspend fun findReactionBySfppHash(hash: ByteString?): ReactionEntity?

    suspend fun findReactionsWithId(packetId: Int): List<ReactionEntity>

    /**
     * Call this before deletePackets, so the ids that deleteReactions needs can still be read.
     */
    suspend fun getPacketIdsFrom(uuidList: List<Long>): List<Int>

    suspend fun delete(uuid: Long)

    suspend fun deletePackets(uuidList: List<Long>)

    /** Deletes the packets of these contacts. */
    suspend fun deleteContacts(contactList: List<String>)

    /**
     * Leaves reactions and contact settings in their tables.
     */
    suspend fun deleteAllPackets()

    suspend fun deleteReactions(packetIds: List<Int>)

    suspend fun deleteAllReactions()
}

/*
 * Tests the packet DAO against the app's Room database under Robolectric. Each database test fills
 * the database through store() and then reads it back through flows, paging sources and suspend
 * queries, checking order, filtering, unread marks, contact settings and deletes. The DAO comes
 * from the provider held by the Application's Koin graph, and the database files are removed as
 * each test instance is built. close() shuts the provider and stops Koin after every test. The
 * last two tests check a status converter and DataPacket parcelling without touching the database.
 */
package org.galdevel.core.database

import android.os.Parcel
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.ByteString.Companion.encodeUtf8
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PacketDaoTest {
    /**
     * Taken from the Koin graph, which the Robolectric Application starts before this instance is
     * built.
     */
    private val provider = testDatabaseProvider()
    /**
     * A getter, so every use reads currentDb again instead of keeping one DAO.
     */
    private val dao get() = provider.currentDb.packetDao()

    init {
        // Runs after provider is fetched but before any test calls the DAO.
        freshDatabaseFile()
    }

    /**
     * Builds an unread packet whose DataPacket repeats its contact, port, time and id; the
     * defaults put it under contact "0!a" on port 1.
     */
    private fun message(time: Long, id: Int, contact: String = "0!a", port: Int = 1) =
        Packet(port_num = port, contact_key = contact, received_time = time, read = false, packet_id = id,
            data = DataPacket(to = contact, bytes = byteArrayOf(1), dataType = port, time = time, id = id))

    private val hash = "sfpp".encodeUtf8()

    /**
     * Inserts four packets, which get uuids 1 to 4 in this order, and later tests rely on those
     * uuids. Packet 10 is plain, 11 is filtered and carries the hash, 12 is read, and 13 is the
     * newest, sent to "^all" on port 8. Packet 10 gets two reactions and packet 12 gets one
     * DELIVERED reaction that carries the hash.
     */
    private suspend fun store() {
        dao.insert(message(1, 10))
        dao.insert(message(2, 11).copy(filtered = true, sfpp_hash = hash))
        dao.insert(message(3, 12).copy(read = true))
        dao.insert(message(5, 13, "^all", 8))
        dao.insert(ReactionEntity(replyId = 10, userId = "u1", emoji = "+", timestamp = 1, packetId = 10))
        dao.insert(ReactionEntity(replyId = 10, userId = "u2", emoji = "+", timestamp = 2, packetId = 10, relayNode = 4, to = "x"))
        dao.insert(ReactionEntity(replyId = 12, userId = "u1", emoji = "!", timestamp = 3, packetId = 12,
            status = MessageStatus.DELIVERED, sfppHash = hash))
    }

    /**
     * Uses Refresh for the first page and Append with the previous nextKey after that; the cast
     * throws if the source returns anything but a Page.
     */
    private suspend fun <T : Any> PagingSource<Int, T>.page(key: Int?, size: Int = 2) =
        load(if (key == null) LoadParams.Refresh(null, size, false) else LoadParams.Append(key, size, false))
            as PagingSource.LoadResult.Page<Int, T>

    /**
     * stopKoin clears the global Koin context so the next test's Application can start it again.
     */
    @After
    fun close() = provider.close().also { stopKoin() }

    @Test
    fun `messages of a contact come newest first with their reactions`() = runBlocking {
        store()
        val messages = dao.getMessagesFrom("0!a").first()
        // Newest received_time comes first: 12 at time 3, 11 at time 2, 10 at time 1.
        assertEquals(listOf(12, 11, 10), messages.map { it.packet.packet_id })
        // Packet 10's reactions come in timestamp order, 1 then 2.
        assertEquals(listOf("u1", "u2"), messages[2].reactions.map { it.userId })
        assertEquals(ReactionEntity(replyId = 10, userId = "u2", emoji = "+", timestamp = 2, packetId = 10, relayNode = 4, to = "x"),
            messages[2].reactions[1])
        assertEquals(MessageStatus.DELIVERED, messages[0].reactions.single().status)
        val read = messages[2].packet
        // The stored row gains uuid 1. Its own data is swapped in so this comparison rests only on
        // the Packet fields; the next two lines check the DataPacket, comparing its bytes by
        // content.
        assertEquals(message(1, 10).copy(uuid = 1, data = read.data), read)
        assertEquals(message(1, 10).data.copy(bytes = read.data.bytes), read.data)
        assertEquals(listOf<Byte>(1), read.data.bytes!!.toList())
        // A limit of 2 keeps the two newest.
        assertEquals(listOf(12, 11), dao.getMessagesFrom("0!a", 2).first().map { it.packet.packet_id })
        // false drops the filtered packet 11, while true keeps all three.
        assertEquals(listOf(12, 10), dao.getMessagesFrom("0!a", false).first().map { it.packet.packet_id })
        assertEquals(3, dao.getMessagesFrom("0!a", true).first().size)
        // Gives one entry per contact, holding its newest packet; "^all" comes first because
        // packet 13 at time 5 is newer than packet 12 at time 3.
        assertEquals(mapOf("^all" to 13, "0!a" to 12), dao.getContactKeys().first().mapValues { it.value.packet_id })
        assertEquals(listOf("^all", "0!a"), dao.getContactKeys().first().keys.toList())
    }

    @Test
    fun `paged messages and contact keys load page by page and go stale on a write`() = runBlocking {
        store()
        val paged = dao.getMessagesFromPaged("0!a")
        // With page size 2 the first page holds packets 12 and 11, with one and zero reactions.
        val first = paged.page(null)
        assertEquals(listOf(12, 11), first.data.map { it.packet.packet_id })
        assertEquals(listOf(1, 0), first.data.map { it.reactions.size })
        val second = paged.page(first.nextKey)
        assertEquals(listOf(10), second.data.map { it.packet.packet_id })
        assertEquals(2, second.data.single().reactions.size)
        // A null nextKey marks the end, since packet 10 was the last row.
        assertNull(second.nextKey)
        assertEquals(listOf(12, 10), dao.getMessagesFromPaged("0!a", false).page(null, 5).data.map { it.packet.packet_id })
        assertEquals(listOf("^all"), dao.getContactKeysPaged().page(null, 1).data.map { it.contact_key })
        // Key 1 with size 1 yields the second contact.
        assertEquals(listOf("0!a"), dao.getContactKeysPaged().page(1, 1).data.map { it.contact_key })
        dao.insert(message(6, 14))
        // The insert must invalidate the source. The loop polls every 10 ms, and withTimeout fails
        // the test after 5 s.
        withTimeout(5_000) { while (!paged.invalid) delay(10) }
    }

    @Test
    fun `counts, unread marks and contact settings`() = runBlocking {
        store()
        assertEquals(3, dao.getMessageCount("0!a"))
        assertEquals(1, dao.getFilteredCount("0!a"))
        assertEquals(1, dao.getFilteredCountFlow("0!a").first())
        // Packets 1 and 2 are unread and packet 3 was stored read, so uuid 1 comes first.
        assertEquals(1L, dao.getFirstUnreadMessageUuid("0!a"))
        dao.clearUnreadCount("0!a", 1)
        // Uuid 1 no longer counts as unread, but the filtered packet 2 still does.
        assertEquals(2L, dao.getFirstUnreadMessageUuid("0!a"))
        dao.clearAllUnreadCounts()
        assertNull(dao.getFirstUnreadMessageUuid("0!a"))
        dao.upsertContactSettings(listOf(ContactSettings("0!a", muteUntil = 5)))
        dao.upsertContactSettings(listOf(ContactSettings("0!a", muteUntil = 6, lastReadMessageUuid = 2, filteringDisabled = true)))
        // The ignore-insert leaves the existing "0!a" row at muteUntil 6, while "^all" has no row
        // yet and is inserted.
        dao.insertContactSettingsIgnore(ContactSettings("0!a", muteUntil = 7))
        dao.insertContactSettingsIgnore(ContactSettings("^all"))
        // The second upsert replaced the first row whole.
        assertEquals(ContactSettings("0!a", 6, 2, null, true), dao.getContactSettings("0!a"))
        assertEquals(setOf("0!a", "^all"), dao.getContactSettings().first().keys)
        dao.deleteAllContactSettings()
        assertNull(dao.getContactSettings("^all"))
    }

    @Test
    fun `packets are found by port, id and sfpp hash, and deleted`() = runBlocking {
        store()
        assertEquals(listOf(13), dao.getAllWaypoints().map { it.packet_id })
        // Only packet 13 is on port 8.
        assertEquals(listOf(13), dao.getAllPackets(8).map { it.packet_id })
        assertEquals(listOf(10, 11, 12, 13), dao.getAllDataPackets().map { it.id })
        assertEquals(listOf(10, 11, 12), dao.getAllUserPacketsForMigration().map { it.packet_id })
        // Looks up by packet id 11 and finds the row with uuid 2.
        assertEquals(2L, dao.getPacketById(11)?.uuid)
        assertEquals(2, dao.getPacketByPacketId(10)?.reactions?.size)
        assertEquals(listOf(3L), dao.findPacketsWithId(12).map { it.uuid })
        assertEquals(2L, dao.findPacketBySfppHash(hash)?.uuid)
        assertEquals(12, dao.findReactionBySfppHash(hash)?.packetId)
        // A null hash finds no packet.
        assertNull(dao.findPacketBySfppHash(null))
        // Maps uuids 1 and 3 to their packet ids.
        assertEquals(setOf(10, 12), dao.getPacketIdsFrom(listOf(1, 3)).toSet())
        dao.deleteReactions(listOf(10))
        assertEquals(emptyList<ReactionEntity>(), dao.findReactionsWithId(10))
        dao.delete(1)
        dao.deletePackets(listOf(2))
        dao.deleteContacts(listOf("^all"))
        // delete and deletePackets take uuids 1 and 2, and deleteContacts removes packet 13,
        // leaving only uuid 3 on port 1.
        assertEquals(listOf(3L), dao.getAllPackets(1).map { it.uuid })
        dao.deleteAllPackets()
        dao.deleteAllReactions()
        assertEquals(emptyList<Packet>(), dao.getAllPackets(1))
        assertNull(dao.findReactionBySfppHash(hash))
    }

    @Test
    fun `a status number no MessageStatus has reads as UNKNOWN`() {
        assertEquals(MessageStatus.DELIVERED, Converters().intToMessageStatus(4))
        // A number with no matching status falls back to UNKNOWN instead of throwing.
        assertEquals(MessageStatus.UNKNOWN, Converters().intToMessageStatus(99))
    }

    @Test
    fun `a DataPacket read back from a Parcel overwrites the packet in place`() {
        val sent = DataPacket("^all", byteArrayOf(1, 2), 1, "!1", 5, 6, MessageStatus.QUEUED, 2)
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the first written field.
        parcel.setDataPosition(0)
        val mine = DataPacket()
        mine.readFromParcel(parcel)
        parcel.recycle()
        // Bytes are nulled on both sides and compared by content on the next line, so the
        // comparison does not depend on array identity.
        assertEquals(sent.copy(bytes = null), mine.copy(bytes = null))
        assertEquals(listOf<Byte>(1, 2), mine.bytes!!.toList())
    }
}

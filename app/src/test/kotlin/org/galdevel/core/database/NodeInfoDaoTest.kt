/*
 * Checks the node DAO against a fresh database file using four fixture nodes. It upserts and
 * clears my node info, and lists nodes by each sort key, by text filter, with or without unknown
 * nodes, and within hops and last-heard bounds. It also finds nodes with their metadata, by public
 * key, by number and by age, and deletes metadata, single nodes, non-favorites and all rows.
 */
package org.galdevel.core.database

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.galdevel.core.database.entity.MetadataEntity
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.proto.DeviceMetadata
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NodeInfoDaoTest {
    private val provider = testDatabaseProvider()

    init {
        freshDatabaseFile()
    }
    /**
     * A getter, so each use reads the provider's current database.
     */
    private val dao get() = provider.currentDb.nodeInfoDao()

    /**
     * bravo: node 1, favorite, heard at 100, 2 hops. alpha: node 2, heard at 300, hops -1, channel
     * 2, via MQTT. charlie: node 3, heard at 200, 0 hops, channel 1. Node 1234: no names, heard at
     * 50, 1 hop.
     */
    private val bravo = NodeEntity(1, User(id = "!00000001", long_name = "Bravo"), "Bravo", "BR", lastHeard = 100, hopsAway = 2,
        isFavorite = true, publicKey = "k1".encodeUtf8(), deviceTelemetry = Telemetry(time = 7))
    private val alpha = NodeEntity(2, longName = "alpha", lastHeard = 300, hopsAway = -1, channel = 2, viaMqtt = true,
        publicKey = "k2".encodeUtf8())
    private val charlie = NodeEntity(3, longName = "charlie", shortName = "CH", lastHeard = 200, hopsAway = 0, channel = 1)
    private val unknown = NodeEntity(1234, lastHeard = 50, hopsAway = 1)

    @After
    fun close() = provider.close().also { stopKoin() }

    @Test
    fun `my node info is upserted, read and cleared`() = runBlocking {
        dao.setMyNodeInfo(MyNodeEntity(7, "m", "2.5", true, false, 5_000_000_000, 300_000, 30200, 8, true, "id", "env"))
        val changed = MyNodeEntity(7, firmwareVersion = "2.6", messageTimeoutMsec = 1)
        // The second set replaces the whole row: fields it leaves out take the constructor
        // defaults, not the old values.
        dao.setMyNodeInfo(changed)
        assertEquals(changed, dao.getMyNodeInfo().first())
        dao.clearMyNodeInfo()
        assertNull(dao.getMyNodeInfo().first())
    }

    @Test
    fun `nodes are listed by filter, unknown inclusion, last-heard and hops bounds and each sort`() = runBlocking {
        dao.upsert(bravo, alpha, charlie, unknown)
        // Upserting bravo again changes its short name in place, as the last check of this test
        // shows.
        dao.upsert(bravo.copy(shortName = "B"))
        // Defaults: sort by last heard, no filter, unknown nodes left out, and -1 for no hops or
        // heard bound.
        suspend fun nums(sort: String = "last_heard", filter: String = "", unknown: Boolean = false, hops: Int = -1, heard: Int = -1) =
            dao.getNodes(sort, filter, unknown, hops, heard).first().map { it.node.num }
        // Newest heard first (300, 200, 100); node 1234 is unknown and left out.
        assertEquals(listOf(2, 3, 1), nums())
        // Names sort regardless of case: alpha, Bravo, charlie.
        assertEquals(listOf(2, 1, 3), nums("alpha"))
        // Hops 0 and 2 come before alpha's -1.
        assertEquals(listOf(3, 1, 2), nums("hops_away"))
        // bravo's unset channel sorts before 1 and 2.
        assertEquals(listOf(1, 3, 2), nums("channel"))
        // Only alpha is via MQTT, and it comes last.
        assertEquals(listOf(3, 1, 2), nums("via_mqtt"))
        // The favorite, bravo, comes first.
        assertEquals(listOf(1, 2, 3), nums("via_favorite"))
        // With unknown nodes included, node 1234 comes last, heard at 50.
        assertEquals(listOf(2, 3, 1, 1234), nums(unknown = true))
        assertEquals(listOf(1), nums(filter = "rav"))
        assertEquals(listOf(3), nums(filter = "ch"))
        // The filter also matches the "!"-prefixed id of node 2.
        assertEquals(listOf(2), nums(filter = "!00000002"))
        assertEquals(listOf(1234), nums(filter = "1234", unknown = true))
        // A heard bound of 150 keeps the nodes heard at 300 and 200 and drops bravo at 100.
        assertEquals(listOf(2, 3), nums(heard = 150))
        // A hops bound of 1 keeps charlie at 0 and node 1234 at 1; bravo at 2 and alpha at -1 are
        // left out.
        assertEquals(listOf(3, 1234), nums(hops = 1, unknown = true))
        assertEquals(bravo.copy(shortName = "B"), dao.getNodes("alpha", "rav", false, -1, -1).first().single().node)
    }

    @Test
    fun `nodes are found with their metadata, by key, age and state, and deleted`() = runBlocking {
        dao.upsert(bravo, alpha, charlie, unknown)
        val metadata = MetadataEntity(1, DeviceMetadata(firmware_version = "2.5"), 10)
        dao.upsert(metadata)
        assertEquals(metadata, dao.getNodeByNum(1)?.metadata)
        assertEquals(alpha, dao.getNodeByNum(2)?.node)
        // A node without a metadata row comes back with null metadata.
        assertNull(dao.getNodeByNum(2)?.metadata)
        assertNull(dao.getNodeByNum(99))
        // Keys come in node number order.
        assertEquals(listOf(1, 2, 3, 1234), dao.nodeDBbyNum().first().keys.toList())
        assertEquals(metadata, dao.nodeDBbyNum().first()[1]?.metadata)
        assertEquals(metadata, dao.getNodes("alpha", "", false, -1, -1).first()[1].metadata)
        assertEquals(1, dao.findNodeByPublicKey("k1".encodeUtf8())?.num)
        // A null key finds no node.
        assertNull(dao.findNodeByPublicKey(null))
        assertEquals(setOf(1, 2), dao.findNodesByPublicKeys(listOf("k1".encodeUtf8(), "k2".encodeUtf8())).map { it.num }.toSet())
        // Sorted before comparing, so only which nodes come back is checked.
        assertEquals(listOf(1, 3), dao.getNodeEntitiesByNums(listOf(3, 1)).map { it.num }.sorted())
        // Only node 1234 is returned as unknown.
        assertEquals(listOf(1234), dao.getUnknownNodes().map { it.num })
        // Older than 150: bravo at 100 and node 1234 at 50.
        assertEquals(setOf(1, 1234), dao.getNodesOlderThan(150).map { it.num }.toSet())
        dao.setNodeNotes(3, "notes")
        assertEquals("notes", dao.getAllNodesSnapshot().single { it.num == 3 }.notes)
        // Deleting the metadata keeps the node.
        dao.deleteMetadata(1)
        assertNull(dao.getNodeByNum(1)?.metadata)
        dao.deleteNode(1234)
        dao.deleteNodes(listOf(2))
        assertEquals(setOf(1, 3), dao.getAllNodesSnapshot().map { it.num }.toSet())
        // Only the favorite, bravo, remains.
        dao.deleteNonFavoriteNodes()
        assertEquals(listOf(1), dao.getAllNodesSnapshot().map { it.num })
        dao.deleteAll()
        assertEquals(emptyList<NodeEntity>(), dao.getAllNodesSnapshot())
    }
}

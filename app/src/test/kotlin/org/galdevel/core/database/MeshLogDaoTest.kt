/*
 * Checks the mesh log DAO and the traceroute position DAO against a fresh database file. Three
 * logs from two nodes, on two ports and at times 1 to 3, are listed with limits, filtered by node
 * and port, and deleted by id, by node and port, by age and all at once. Positions are tied to a
 * log row: upserted by log and node, read by log, and removed with their log or on their own.
 */
package org.galdevel.core.database

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.galdevel.core.database.entity.MeshLog
import org.galdevel.core.database.entity.TracerouteNodePositionEntity
import org.galdevel.proto.FromRadio
import org.galdevel.proto.Position
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeshLogDaoTest {
    private val provider = testDatabaseProvider()
    private val logs get() = provider.currentDb.meshLogDao()
    private val positions get() = provider.currentDb.tracerouteNodePositionDao()

    init {
        freshDatabaseFile()
    }

    /**
     * A log row of type "Packet" with message "raw <uuid>" and a FromRadio whose id is the time.
     */
    private fun log(uuid: String, time: Long, from: Int, port: Int) =
        MeshLog(uuid, "Packet", time, "raw $uuid", from, port, FromRadio(id = time.toInt()))

    /**
     * l1 and l2 are from node 1 on ports 3 and 4; l3 is from node 2 on port 3. Times 1, 2 and 3
     * set their order.
     */
    private val l1 = log("l1", 1, 1, 3)
    private val l2 = log("l2", 2, 1, 4)
    private val l3 = log("l3", 3, 2, 3)

    @After
    fun close() = provider.close().also { stopKoin() }

    @Test
    fun `logs are listed newest first or in receive order, per node and port, and deleted`() = runBlocking {
        // Inserted out of time order, so every order asserted below comes from the queries.
        listOf(l2, l1, l3).forEach { logs.insert(it) }
        // A limit of 2 gives the two newest, l3 then l2; -1 gives all of them.
        assertEquals(listOf(l3, l2), logs.getAllLogs(2).first())
        assertEquals(listOf(l3, l2, l1), logs.getAllLogs(-1).first())
        // Receive order is oldest first, so the same limit of 2 gives l1, l2.
        assertEquals(listOf(l1, l2), logs.getAllLogsInReceiveOrder(2).first())
        // Node 1 on any port (-1), newest first. Port 3 keeps only l1, and a limit of 1 keeps only
        // l2.
        assertEquals(listOf(l2, l1), logs.getLogsFrom(1, -1, 10).first())
        assertEquals(listOf(l1), logs.getLogsFrom(1, 3, 10).first())
        assertEquals(listOf(l2), logs.getLogsFrom(1, 4, 1).first())
        logs.deleteLog("l1")
        // Node 2 has no port 4 log, so nothing is deleted and l3, l2 remain.
        logs.deleteLogs(2, 4)
        assertEquals(listOf(l3, l2), logs.getAllLogs(-1).first())
        logs.deleteLogs(1, 4)
        // Once node 1's port 4 log l2 is gone, deleting logs older than 3 keeps l3 at time 3; with
        // 4 it goes too.
        logs.deleteOlderThan(3)
        assertEquals(listOf(l3), logs.getAllLogs(-1).first())
        logs.deleteOlderThan(4)
        assertEquals(emptyList<MeshLog>(), logs.getAllLogs(-1).first())
        logs.insert(l1)
        logs.deleteAll()
        assertEquals(emptyList<MeshLog>(), logs.getAllLogs(-1).first())
    }

    @Test
    fun `traceroute positions are upserted, read by log and go with their log row`() = runBlocking {
        listOf(l1, l2).forEach { logs.insert(it) }
        // at5 and at6 are two nodes of request 7 on l1; other belongs to l2.
        val at5 = TracerouteNodePositionEntity("l1", 7, 5, Position())
        val at6 = TracerouteNodePositionEntity("l1", 7, 6, Position())
        val other = TracerouteNodePositionEntity("l2", 8, 5, Position())
        positions.insertAll(listOf(at5, at6, other))
        // Same log and node as at6, so its request id is replaced rather than a row added.
        positions.insertAll(listOf(at6.copy(requestId = 9)))
        assertEquals(setOf(at5, at6.copy(requestId = 9)), positions.getByLogUuid("l1").first().toSet())
        // Deleting log l1 also removes its positions.
        logs.deleteLog("l1")
        assertEquals(emptyList<TracerouteNodePositionEntity>(), positions.getByLogUuid("l1").first())
        // Deleting positions by log leaves the log row itself, as the last check shows.
        positions.deleteByLogUuid("l2")
        assertEquals(emptyList<TracerouteNodePositionEntity>(), positions.getByLogUuid("l2").first())
        assertEquals(listOf(l2), logs.getAllLogs(-1).first())
    }
}

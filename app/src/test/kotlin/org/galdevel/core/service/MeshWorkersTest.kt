/*
 * Exercises the mesh service's WorkManager workers against the app's own Koin graph and database
 * under Robolectric. A bound BoundMeshService schedules the log cleanup and routes sends into
 * SendMessageWorker runs, while the keep-alive worker is enqueued directly. Each check polls
 * WorkManager state inside waitFor. GlobalContext is read but never started here, and stop() ends
 * it so the next test's application can build a fresh graph.
 */
package org.galdevel.core.service

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.entity.MeshLog
import org.galdevel.core.database.freshDatabaseFile
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.service.worker.MeshLogCleanupWorker
import org.galdevel.core.service.worker.SendMessageWorker
import org.galdevel.core.service.worker.ServiceKeepAliveWorker
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.PortNum
import org.galdevel.proto.User
import org.galdevel.radio.RadioStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mesh service's workers, run by the app's WorkManager through Koin's worker factory. */
@RunWith(RobolectricTestRunner::class)
class MeshWorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so
     * freshDatabaseFile() runs after app is fetched and before the RadioStandIn is built.
     */
    init {
        freshDatabaseFile()
    }

    /**
     * Its one node shares the radio's own number, and the user id writes that number as "!" plus
     * eight hex digits.
     */
    private val radio = RadioStandIn(MyNodeInfo(my_node_num = 0x0a0b0c0d), listOf(NodeInfo(num = 0x0a0b0c0d, user = User(id = "!0a0b0c0d"))))
    /**
     * A getter, so each read fetches the provider's current database instead of one captured at
     * construction.
     */
    private val db get() = GlobalContext.get().get<DatabaseProvider>().currentDb
    private val workManager get() = WorkManager.getInstance(app)

    /** The unique work [name]; queried after whatever was enqueued before, as WorkManager runs both in order. */
    private fun workInfo(name: String) = workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()

    @After
    fun stop() {
        radio.close()
        GlobalContext.get().get<DatabaseProvider>().close()
        stopKoin()
    }

    @Test
    fun `the service's start deletes the mesh log rows older than the retention and keeps the newer ones`() = runBlocking {
        // WorkManager outlives each test's app: a cleanup that an earlier test's service left unfinished goes first.
        workManager.cancelUniqueWork(MeshLogCleanupWorker.WORK_NAME)
        val now = System.currentTimeMillis()
        // Rows are 8 and 6 days old, and only the 8-day row is expected to go, so the retention
        // lies between those ages.
        for ((uuid, days) in listOf("old" to 8L, "new" to 6L)) db.meshLogDao().insert(MeshLog(uuid, "Packet", now - TimeUnit.DAYS.toMillis(days), ""))
        BoundMeshService(app).use {
            waitFor { workInfo(MeshLogCleanupWorker.WORK_NAME)?.state == WorkInfo.State.SUCCEEDED }
        }
        assertEquals(listOf("new"), db.meshLogDao().getAllLogs(-1).first().map { it.uuid })
    }

    @Test
    fun `a send while the radio is away is stored queued, retried, and sent once the radio is back`() = runBlocking {
        BoundMeshService(app).use { bound ->
            val packet = DataPacket(bytes = "later".toByteArray(), dataType = PortNum.TEXT_MESSAGE_APP.value)
            // send sets the status on this same object before returning, since the next line reads
            // it from there.
            bound.service.send(packet)
            assertEquals(MessageStatus.QUEUED, packet.status)
            // Re-queries on every call; singleOrNull gives null until the unique work named after
            // the packet id exists.
            val work = { workInfo(SendMessageWorker.WORK_NAME_PREFIX + packet.id) }
            // It ran once and, with the radio away, waits for its retry.
            waitFor { work()?.run { state == WorkInfo.State.ENQUEUED && runAttemptCount == 1 } == true }
            assertEquals(MessageStatus.QUEUED, db.packetDao().getPacketById(packet.id)?.data?.status)
            bound.service.setDeviceAddress(radio.deviceAddress)
            waitFor { bound.service.connectionState() == "CONNECTED" }
            // Connected, but nothing has been sent yet: the retry is still in its backoff.
            assertTrue(radio.received.none { it.packet != null })
            // The retry's backoff runs on the wall clock: the test stands in for its end by enqueueing the send anew.
            workManager.cancelUniqueWork(SendMessageWorker.WORK_NAME_PREFIX + packet.id)
            GlobalContext.get().get<MeshWorkerManager>().enqueueSendMessage(packet.id)
            waitFor { work()?.state == WorkInfo.State.SUCCEEDED && radio.received.any { it.packet != null } }
            // One delivery only: the first attempt, made with no radio, sent nothing.
            assertEquals(listOf(packet.id), radio.received.mapNotNull { it.packet?.id })
            // A single stored row, now ENROUTE, so the retry updated the queued row. The nested
            // runBlocking is there because the waitFor condition cannot suspend.
            waitFor { runBlocking { db.packetDao().findPacketsWithId(packet.id).map { it.data.status } == listOf(MessageStatus.ENROUTE) } }
        }
    }

    @Test
    fun `the keep-alive starts the mesh service when it is not running`() {
        // Enqueues a fresh one-time request and blocks until it succeeds, so any service start it
        // made is recorded on return.
        fun keepAlive() = OneTimeWorkRequestBuilder<ServiceKeepAliveWorker>().build().also { request ->
            workManager.enqueue(request)
            waitFor { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        }
        keepAlive()
        // nextStartedService removes the intent from the shadow's queue, so the null below means
        // the second run started nothing.
        assertEquals(MeshService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MeshService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        keepAlive()
        assertNull(shadowOf(app).nextStartedService)
    }
}

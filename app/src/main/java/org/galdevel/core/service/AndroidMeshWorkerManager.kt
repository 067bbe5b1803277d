/*
 * Maps each MeshWorkerManager request onto WorkManager unique work, all under KEEP. A repeat call
 * while the named work is pending or running adds nothing.
 */
package org.galdevel.core.service

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.service.worker.MeshLogCleanupWorker
import org.galdevel.core.service.worker.SendMessageWorker
import org.galdevel.core.service.worker.ServiceKeepAliveWorker

class AndroidMeshWorkerManager(private val workManager: WorkManager) : MeshWorkerManager {
    override fun enqueueMeshLogCleanup() {
        // Uses one fixed name, so repeated service starts queue at most one pending cleanup.
        workManager.enqueueUniqueWork(
            MeshLogCleanupWorker.WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<MeshLogCleanupWorker>().build(),
        )
    }

    override fun enqueueSendMessage(packetId: Int) {
        // The id is part of the name, so packets 41 and 42 each get their own worker. Queuing 42
        // again while it is pending keeps the first request. The id also travels in the input
        // data.
        workManager.enqueueUniqueWork(
            "${SendMessageWorker.WORK_NAME_PREFIX}$packetId",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<SendMessageWorker>().setInputData(workDataOf(SendMessageWorker.KEY_PACKET_ID to packetId)).build(),
        )
    }

    override fun enqueueServiceKeepAlive() {
        // 15 minutes is WorkManager's minimum periodic interval. Under KEEP an existing schedule
        // stays, so a changed interval here won't replace one already enqueued.
        workManager.enqueueUniquePeriodicWork(
            ServiceKeepAliveWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<ServiceKeepAliveWorker>(15, TimeUnit.MINUTES).build(),
        )
    }
}

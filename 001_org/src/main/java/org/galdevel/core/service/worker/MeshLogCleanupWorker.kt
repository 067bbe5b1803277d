package org.galdevel.core.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository

class MeshLogCleanupWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val meshLogRepository: MeshLogRepository,
    private val meshLogPrefs: MeshLogPrefs,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success()
}

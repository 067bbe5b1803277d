package org.galdevel.core.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.galdevel.core.repository.MeshServiceNotifications

class ServiceKeepAliveWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val notifications: MeshServiceNotifications,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success()
}

/*
 * Starts MeshService again if the system no longer lists it among the running services. Otherwise
 * the worker does nothing.
 */
package org.galdevel.core.service.worker

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.service.MeshService

class ServiceKeepAliveWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val notifications: MeshServiceNotifications,
) : CoroutineWorker(context, params) {
    /** Starts the mesh service when it is not running; the app's own services are the ones listed. */
    @Suppress("DEPRECATION")
    override suspend fun doWork(): Result {
        // Int.MAX_VALUE puts no cap on the list, so the class-name match sees every listed
        // service.
        val running = context.getSystemService(ActivityManager::class.java)!!.getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == MeshService::class.java.name }
        if (!running) context.startService(Intent(context, MeshService::class.java))
        // Success is returned whether or not a start was needed.
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "service_keep_alive"
    }
}

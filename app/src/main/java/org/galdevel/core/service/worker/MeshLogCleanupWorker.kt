/*
 * Deletes stored mesh logs older than the retention setting. Each run reads the current retention
 * days from MeshLogPrefs once and passes them to MeshLogRepository.
 */
package org.galdevel.core.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.first
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository

class MeshLogCleanupWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val meshLogRepository: MeshLogRepository,
    private val meshLogPrefs: MeshLogPrefs,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // first() takes the setting's current value and stops collecting, so each run works from
        // one snapshot.
        meshLogRepository.deleteLogsOlderThan(meshLogPrefs.retentionDays.first())
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "mesh_log_cleanup"
    }
}

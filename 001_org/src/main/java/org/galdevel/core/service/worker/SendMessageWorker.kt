package org.galdevel.core.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.PacketRepository

class SendMessageWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val packetRepository: PacketRepository,
    private val radioController: RadioController,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = Result.success()
}

/*
 * Sends one queued packet through the radio once it is connected, then removes the queued copy.
 * The packet id comes in through the work's input data.
 */
package org.galdevel.core.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.galdevel.core.model.ConnectionState
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.PacketRepository

class SendMessageWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val packetRepository: PacketRepository,
    private val radioController: RadioController,
) : CoroutineWorker(context, workerParams) {
    /**
     * Sends the stored packet [KEY_PACKET_ID] names, and asks for a retry while the radio is away. The service stores
     * the packet anew as it sends it, so the queued row goes.
     */
    override suspend fun doWork(): Result {
        // This check comes before the lookup, so a disconnected radio leaves the packet stored and
        // WorkManager schedules another attempt.
        if (radioController.connectionState.value != ConnectionState.CONNECTED) return Result.retry()
        // A missing id reads as 0. An id with no stored packet fails the work for good instead of
        // retrying.
        val packet = packetRepository.getPacketById(inputData.getInt(KEY_PACKET_ID, 0)) ?: return Result.failure()
        radioController.sendMessage(packet.data)
        // Deletion follows the send, so if sendMessage throws, the queued row stays.
        packetRepository.deletePacket(packet.uuid)
        return Result.success()
    }

    companion object {
        const val KEY_PACKET_ID = "packet_id"
        const val WORK_NAME_PREFIX = "send_message_"
    }
}

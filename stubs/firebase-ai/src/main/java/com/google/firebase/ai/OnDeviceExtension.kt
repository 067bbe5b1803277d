// Stand-in for Firebase AI's on-device model download (com.google.firebase:firebase-ai), which no
// registry serves and which fetches the model onto the device's own AI engine: a plain stand-in that
// reports a download in four parts and has nothing to load on warm-up.
package com.google.firebase.ai

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The on-device model's download and warm-up. */
class OnDeviceExtension {
    /** Why the next download fails half-way, if it is to fail: a test's own hook. */
    var downloadFailure: String? = null

    /** The download's events: its start with the model's size, progress after each part, then the end. */
    fun download(): Flow<DownloadStatus> = flow {
        emit(DownloadStatus.DownloadStarted(MODEL_BYTES))
        for (part in 1..4) {
            downloadFailure?.takeIf { part == 3 }?.let {
                downloadFailure = null
                emit(DownloadStatus.DownloadFailed(it))
                return@flow
            }
            emit(DownloadStatus.DownloadInProgress(MODEL_BYTES * part / 4))
        }
        emit(DownloadStatus.DownloadCompleted)
    }

    /** Loads the model before its first answer; the stand-in has nothing to load. */
    suspend fun warmUp() = Unit

    private companion object {
        /**
         * A fixed 4 MiB, 4,194,304 bytes, where a real download reports the model's own size; each
         * part adds 1,048,576.
         */
        const val MODEL_BYTES = 4L shl 20
    }
}

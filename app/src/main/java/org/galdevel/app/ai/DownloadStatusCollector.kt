/*
 * Maps the on-device model's download status stream onto the assistant's readiness state.
 * DownloadStarted stores the total size in the shared `totalSize`, and later progress events reuse
 * it as their denominator. On completion the model is warmed up before Available is published and
 * `downloadCompleted` is set, so the caller sees the flag only after warm-up returns. A failure
 * publishes Unavailable, and any other status is ignored.
 */
package org.galdevel.app.ai

import co.touchlab.kermit.Logger

import com.google.firebase.ai.DownloadStatus
import com.google.firebase.ai.OnDeviceExtension

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import org.galdevel.feature.docs.model.ModelReadiness

internal class DownloadStatusCollector(
    private val totalSize: Ref.LongRef,
    private val assistant: GeminiNanoDocAssistant,
    private val extension: OnDeviceExtension,
    private val downloadCompleted: Ref.BooleanRef,
) : FlowCollector<DownloadStatus> {
    override suspend fun emit(status: DownloadStatus) {
        when (status) {
            is DownloadStatus.DownloadStarted -> {
                totalSize.element = status.bytesToDownload
                assistant._modelStatus.value = ModelReadiness.Downloading(0L, totalSize.element)
                Logger.d(tag = "ChirpyAI") { "Download started: ${totalSize.element} bytes" }
            }

            is DownloadStatus.DownloadInProgress -> {
                // If the start event reported 1,000,000 bytes and this event reports 250,000, the
                // state becomes Downloading(250000, 1000000).
                assistant._modelStatus.value =
                    ModelReadiness.Downloading(status.totalBytesDownloaded, totalSize.element)
                Logger.d(tag = "ChirpyAI") { "Download progress: ${status.totalBytesDownloaded}/${totalSize.element}" }
            }

            is DownloadStatus.DownloadCompleted -> {
                Logger.i(tag = "ChirpyAI") { "Model download completed" }
                // Warm-up runs first, so if it throws, the exception leaves emit, the status stays
                // Downloading and the flag stays false.
                assistant.warmUp(extension)
                assistant._modelStatus.value = ModelReadiness.Available
                downloadCompleted.element = true
            }

            is DownloadStatus.DownloadFailed -> {
                // `downloadCompleted` is left untouched here, so the caller can tell a failure
                // apart from a completed download.
                assistant._modelStatus.value = ModelReadiness.Unavailable("Download failed")
                Logger.w(tag = "ChirpyAI") { "Model download failed: $status" }
            }

            else -> Unit
        }
    }
}

// Stand-in for Firebase AI (com.google.firebase:firebase-ai), which no registry serves: the events
// of the on-device model's download.
package com.google.firebase.ai

abstract class DownloadStatus {
    data class DownloadStarted(val bytesToDownload: Long) : DownloadStatus()

    data class DownloadInProgress(val totalBytesDownloaded: Long) : DownloadStatus()

    data object DownloadCompleted : DownloadStatus()

    data class DownloadFailed(val reason: String) : DownloadStatus()
}

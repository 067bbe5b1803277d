/*
 * Model states; Chirpy accepts input only while Available.
 */
package org.galdevel.feature.docs.model

/** Whether the on-device model can answer yet. */
sealed interface ModelReadiness {
    /**
     * Chirpy shows a percentage, treating a zero total as one.
     */
    data class Downloading(val bytesDownloaded: Long, val totalBytes: Long) : ModelReadiness

    data object Available : ModelReadiness

    data class Unavailable(val reason: String) : ModelReadiness
}

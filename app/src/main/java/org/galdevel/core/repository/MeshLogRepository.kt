/*
 * The retentionDays value from MeshLogPrefs is what deleteLogsOlderThan expects as input.
 */
package org.galdevel.core.repository

interface MeshLogRepository {
    /** Deletes the log rows received more than [retentionDays] days ago. */
    suspend fun deleteLogsOlderThan(retentionDays: Int)
}

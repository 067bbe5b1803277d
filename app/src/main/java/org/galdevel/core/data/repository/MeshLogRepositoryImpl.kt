/*
 * Deletes stored mesh log entries older than a retention window from the current database.
 */
package org.galdevel.core.data.repository

import java.util.concurrent.TimeUnit
import org.galdevel.core.data.datasource.NodeInfoReadDataSource
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository

class MeshLogRepositoryImpl(
    private val dbManager: DatabaseProvider,
    private val dispatchers: CoroutineDispatchers,
    private val meshLogPrefs: MeshLogPrefs,
    private val nodeInfoReadDataSource: NodeInfoReadDataSource,
) : MeshLogRepository {
    /**
     * Example: retentionDays 7 passes now minus 604,800,000 ms as the cutoff, and 0 passes the
     * current time.
     */
    override suspend fun deleteLogsOlderThan(retentionDays: Int) =
        dbManager.currentDb.meshLogDao().deleteOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays.toLong()))
}

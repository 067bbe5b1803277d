/*
 * Declares the reads and writes of the stored radio log. List reads come back as Flows and writes
 * are suspend calls, so both are used from coroutines. Every list read caps its length with
 * maxItem.
 */
package org.galdevel.core.database.dao

import androidx.room3.Dao
import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.entity.MeshLog

/** The log of messages from the radio; [MeshLogDao_Impl] holds the queries. */
@Dao
interface MeshLogDao {
    suspend fun insert(log: MeshLog)

    /** The newest [maxItem] rows, newest first; -1 means all. */
    fun getAllLogs(maxItem: Int): Flow<List<MeshLog>>

    /** The oldest [maxItem] rows, oldest first; -1 means all. */
    fun getAllLogsInReceiveOrder(maxItem: Int): Flow<List<MeshLog>>

    /** Node [nodeNum]'s newest [maxItem] rows on [portNum], or on any port when it is -1. */
    fun getLogsFrom(nodeNum: Int, portNum: Int, maxItem: Int): Flow<List<MeshLog>>

    suspend fun deleteAll()

    suspend fun deleteLog(uuid: String)

    suspend fun deleteLogs(nodeNum: Int, portNum: Int)

    suspend fun deleteOlderThan(cutoffTimestamp: Long)
}

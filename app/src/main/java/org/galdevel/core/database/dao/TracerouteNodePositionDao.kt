/*
 * Saves, watches and removes the node positions recorded for one traceroute log, each call keyed
 * by that log's uuid; reads come back as a Flow of lists.
 */
package org.galdevel.core.database.dao

import androidx.room3.Dao
import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.entity.TracerouteNodePositionEntity

/** Node positions seen by logged traceroutes; [TracerouteNodePositionDao_Impl] holds the queries. */
@Dao
interface TracerouteNodePositionDao {
    suspend fun insertAll(entities: List<TracerouteNodePositionEntity>)

    fun getByLogUuid(logUuid: String): Flow<List<TracerouteNodePositionEntity>>

    suspend fun deleteByLogUuid(logUuid: String)
}

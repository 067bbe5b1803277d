package org.galdevel.core.repository

import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity

interface NodeRepository {
    /** Stores [myInfo] as the one connected radio and upserts [nodes]. */
    suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>)

    suspend fun upsert(node: NodeEntity)

    suspend fun deleteNodes(nodeNums: List<Int>)
}

/*
 * Writes node data: a config install of own info plus a node list, single-node upserts, and
 * deletion by node number.
 */
package org.galdevel.core.data.datasource

import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity

interface NodeInfoWriteDataSource {
    suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>)

    suspend fun upsert(node: NodeEntity)

    suspend fun deleteNodes(nodeNums: List<Int>)
}

/*
 * Holds the storage side of the node DB. nodeDBbyNum emits the whole map again after each change,
 * so collectors rebuild from the full map rather than from deltas.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.NodeWithRelations

interface NodeRepository {
    /** The connected radio; null before one reported its config. */
    val myNodeInfo: Flow<MyNodeEntity?>

    /** The node DB by node number, again after each change. */
    val nodeDBbyNum: Flow<Map<Int, NodeWithRelations>>

    /** Stores [myInfo] as the one connected radio and upserts [nodes]. */
    suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>)

    /**
     * Inserts or replaces, so a node not yet stored is added.
     */
    suspend fun upsert(node: NodeEntity)

    suspend fun deleteNodes(nodeNums: List<Int>)
}

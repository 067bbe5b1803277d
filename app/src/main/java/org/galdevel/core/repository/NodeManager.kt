/*
 * Keeps in-memory node state in step with storage. installConfig, updateUser and removeNodes
 * change both, while myNodeNum, getMyId, getMyNodeInfo and getNodes are plain non-suspending
 * reads.
 */
package org.galdevel.core.repository

import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.model.MyNodeInfo
import org.galdevel.core.model.NodeInfo
import org.galdevel.proto.User

/** The service's node DB: the connected radio and the nodes it knows. */
interface NodeManager {
    /**
     * Nullable like getMyId. AdminPacketHandler and MeshDataHandler take the node number as a
     * non-null Int, so callers must resolve null first.
     */
    val myNodeNum: Int?

    /** The `!hex` id of the connected radio; null before its config arrived. */
    fun getMyId(): String?

    fun getMyNodeInfo(): MyNodeInfo?

    fun getNodes(): List<NodeInfo>

    /** Replaces the radio and its nodes, here and in the database. */
    suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>)

    /** Gives node [nodeNum], added when unknown, the user [user], here and in the database. */
    suspend fun updateUser(nodeNum: Int, user: User)

    /** Drops the nodes [nodeNums], here and in the database. */
    suspend fun removeNodes(nodeNums: List<Int>)

    /** Drops every node but the connected radio's own and, when [preserveFavorites], the favorites. */
    suspend fun resetNodeDb(preserveFavorites: Boolean)
}

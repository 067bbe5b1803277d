package org.galdevel.core.repository

import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.model.MyNodeInfo
import org.galdevel.core.model.NodeInfo

/** The service's node DB: the connected radio and the nodes it knows. */
interface NodeManager {
    val myNodeNum: Int?

    /** The `!hex` id of the connected radio; null before its config arrived. */
    fun getMyId(): String?

    fun getMyNodeInfo(): MyNodeInfo?

    fun getNodes(): List<NodeInfo>

    /** Replaces the radio and its nodes, here and in the database. */
    suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>)
}

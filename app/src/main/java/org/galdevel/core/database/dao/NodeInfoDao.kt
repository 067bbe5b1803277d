/*
 * Declares data access for three things: the connected radio's own record, the mesh's node rows,
 * and one metadata row per node. Observed reads return Flows. One-shot reads and all writes are
 * suspend calls, and node and metadata writes upsert by node number.
 */
package org.galdevel.core.database.dao

import androidx.room3.Dao
import kotlinx.coroutines.flow.Flow
import okio.ByteString
import org.galdevel.core.database.entity.MetadataEntity
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.NodeWithRelations

/** The connected radio and the nodes of the mesh; [NodeInfoDao_Impl] holds the queries. */
@Dao
interface NodeInfoDao {
    suspend fun setMyNodeInfo(myInfo: MyNodeEntity)

    fun getMyNodeInfo(): Flow<MyNodeEntity?>

    suspend fun clearMyNodeInfo()

    suspend fun upsert(vararg nodes: NodeEntity)

    suspend fun upsert(metadata: MetadataEntity)

    fun nodeDBbyNum(): Flow<Map<Int, NodeWithRelations>>

    /**
     * The nodes that match [filter] (in long or short name, `!hex` id, or the exact number; "" for
     * all), named ones only unless [includeUnknown], heard at or after [lastHeardMin] and at most
     * [hopsAwayMax] hops away (-1: no bound), ordered by [sort]: `last_heard` (also the tie-break),
     * `alpha`, `hops_away`, `channel`, `via_mqtt` or `via_favorite`.
     */
    fun getNodes(
        sort: String,
        filter: String,
        includeUnknown: Boolean,
        hopsAwayMax: Int,
        lastHeardMin: Int,
    ): Flow<List<NodeWithRelations>>

    suspend fun getNodeByNum(num: Int): NodeWithRelations?

    suspend fun getNodeEntitiesByNums(nodeNums: List<Int>): List<NodeEntity>

    suspend fun getAllNodesSnapshot(): List<NodeEntity>

    /** The nodes with no long name yet. */
    suspend fun getUnknownNodes(): List<NodeEntity>

    /**
     * Strictly before: a node whose last_heard equals lastHeard is left out.
     */
    suspend fun getNodesOlderThan(lastHeard: Int): List<NodeEntity>

    suspend fun findNodeByPublicKey(publicKey: ByteString?): NodeEntity?

    suspend fun findNodesByPublicKeys(publicKeys: List<ByteString>): List<NodeEntity>

    suspend fun setNodeNotes(num: Int, notes: String)

    /**
     * Removes only the nodes row. The node's metadata row stays until deleteMetadata is called.
     */
    suspend fun deleteNode(num: Int)

    suspend fun deleteNodes(nodeNums: List<Int>)

    suspend fun deleteNonFavoriteNodes()

    /**
     * Empties only the nodes table. The my_node row and the metadata rows remain.
     */
    suspend fun deleteAll()

    suspend fun deleteMetadata(num: Int)
}

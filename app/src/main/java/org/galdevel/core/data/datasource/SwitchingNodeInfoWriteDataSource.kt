/*
 * Writes node data into the database that dbManager.currentDb names at each call; the dispatchers
 * are held, but these methods never switch context.
 */
package org.galdevel.core.data.datasource

import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.di.CoroutineDispatchers

class SwitchingNodeInfoWriteDataSource(
    private val dbManager: DatabaseProvider,
    private val dispatchers: CoroutineDispatchers,
) : NodeInfoWriteDataSource {
    /** The my_node table keeps one row: the radio before [myInfo] goes. */
    override suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>) {
        // The DAO is taken once, so all three install steps hit the same database even if
        // currentDb changes midway.
        val dao = dbManager.currentDb.nodeInfoDao()
        dao.clearMyNodeInfo()
        dao.setMyNodeInfo(myInfo)
        // The spread passes every node to one upsert call; an empty list upserts nothing.
        dao.upsert(*nodes.toTypedArray())
    }

    override suspend fun upsert(node: NodeEntity) = dbManager.currentDb.nodeInfoDao().upsert(node)

    override suspend fun deleteNodes(nodeNums: List<Int>) = dbManager.currentDb.nodeInfoDao().deleteNodes(nodeNums)
}

/*
 * A thin NodeRepository over the node info data sources: reads come from the read source as flows,
 * and writes go to the write source.
 */
package org.galdevel.core.data.repository

import androidx.lifecycle.Lifecycle
import org.galdevel.core.data.datasource.NodeInfoReadDataSource
import org.galdevel.core.data.datasource.NodeInfoWriteDataSource
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.datastore.LocalStatsDataSource
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.NodeRepository

class NodeRepositoryImpl(
    private val processLifecycle: Lifecycle,
    private val nodeInfoReadDataSource: NodeInfoReadDataSource,
    private val nodeInfoWriteDataSource: NodeInfoWriteDataSource,
    private val dispatchers: CoroutineDispatchers,
    private val localStatsDataSource: LocalStatsDataSource,
) : NodeRepository {
    /**
     * A custom getter, so each access asks the data source again rather than caching one flow.
     */
    override val myNodeInfo get() = nodeInfoReadDataSource.myNodeInfoFlow()

    override val nodeDBbyNum get() = nodeInfoReadDataSource.nodeDBbyNumFlow()

    /**
     * NodeManagerImpl calls this before it refills its in-memory map, so the stored copy is
     * updated first.
     */
    override suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>) =
        nodeInfoWriteDataSource.installConfig(myInfo, nodes)

    override suspend fun upsert(node: NodeEntity) = nodeInfoWriteDataSource.upsert(node)

    override suspend fun deleteNodes(nodeNums: List<Int>) = nodeInfoWriteDataSource.deleteNodes(nodeNums)
}

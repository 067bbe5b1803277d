/*
 * Reads node data as flows: the MyNodeEntity row, which may be null, and every NodeWithRelations
 * keyed by its Int node number.
 */
package org.galdevel.core.data.datasource

import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeWithRelations

interface NodeInfoReadDataSource {
    fun myNodeInfoFlow(): Flow<MyNodeEntity?>

    fun nodeDBbyNumFlow(): Flow<Map<Int, NodeWithRelations>>
}

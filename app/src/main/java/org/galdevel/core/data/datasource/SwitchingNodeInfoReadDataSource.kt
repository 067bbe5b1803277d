/*
 * Reads node flows from the database that dbManager.currentDb returns when each flow is requested,
 * so a flow keeps reading the database it was taken from.
 */
package org.galdevel.core.data.datasource

import org.galdevel.core.database.DatabaseProvider

class SwitchingNodeInfoReadDataSource(private val dbManager: DatabaseProvider) : NodeInfoReadDataSource {
    override fun myNodeInfoFlow() = dbManager.currentDb.nodeInfoDao().getMyNodeInfo()

    override fun nodeDBbyNumFlow() = dbManager.currentDb.nodeInfoDao().nodeDBbyNum()
}

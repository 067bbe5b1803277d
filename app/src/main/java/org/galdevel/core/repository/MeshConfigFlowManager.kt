/*
 * The order matters: handleMyInfo and handleNodeInfo only gather. The suspending
 * handleConfigComplete must come after them to install what was gathered.
 */
package org.galdevel.core.repository

import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo

/** Collects the node identity and nodes the radio sends after a config request, and installs them at its end. */
interface MeshConfigFlowManager {
    fun handleMyInfo(myInfo: MyNodeInfo)

    fun handleNodeInfo(info: NodeInfo)

    suspend fun handleConfigComplete(configCompleteId: Int)
}

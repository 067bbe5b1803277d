/*
 * Gathers one config handshake from the radio: my_info starts it, each node_info adds a node
 * entity, and config_complete_id installs the gathered own-node entity and nodes through
 * NodeManager before telling the connection manager. The pending my_info and node list are state
 * shared by these calls, so the calls must come in that order.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationPrefs
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.Position
import org.galdevel.proto.User

class MeshConfigFlowManagerImpl(
    private val nodeManager: NodeManager,
    private val connectionManager: Lazy<MeshConnectionManager>,
    private val nodeRepository: NodeRepository,
    private val radioConfigRepository: RadioConfigRepository,
    private val serviceRepository: ServiceRepository,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val analytics: PlatformAnalytics,
    private val commandSender: CommandSender,
    private val heartbeatSender: DataLayerHeartbeatSender,
    private val notificationPrefs: NotificationPrefs,
    private val scope: CoroutineScope,
) : MeshConfigFlowManager {
    /**
     * Null until the first my_info and kept after install; only the next my_info replaces it.
     */
    private var newMyNodeInfo: MyNodeEntity? = null
    /**
     * Nodes gathered since the last my_info; it is not cleared on install, so they stay until the
     * next my_info.
     */
    private val newNodes = mutableListOf<NodeEntity>()

    /** my_info opens a new config: the nodes collected before it are dropped. */
    override fun handleMyInfo(myInfo: MyNodeInfo) {
        // Only the node number, minimum app version and pio env are kept from the proto.
        newMyNodeInfo = MyNodeEntity(myNodeNum = myInfo.my_node_num, minAppVersion = myInfo.min_app_version, pioEnv = myInfo.pio_env)
        newNodes.clear()
    }

    override fun handleNodeInfo(info: NodeInfo) {
        // A missing user or position becomes an empty default, so every entity has both; names
        // stay null without a user, and a missing hops_away becomes -1.
        newNodes += NodeEntity(
            num = info.num,
            user = info.user ?: User(),
            longName = info.user?.long_name,
            shortName = info.user?.short_name,
            position = info.position ?: Position(),
            snr = info.snr,
            lastHeard = info.last_heard,
            channel = info.channel,
            viaMqtt = info.via_mqtt,
            hopsAway = info.hops_away ?: -1,
            isFavorite = info.is_favorite,
            isIgnored = info.is_ignored,
        )
    }

    /** Installs what arrived since my_info; a config without my_info installs nothing. */
    override suspend fun handleConfigComplete(configCompleteId: Int) {
        // Returning here also skips onConfigComplete, so the connection stays in its earlier
        // state.
        val myInfo = newMyNodeInfo ?: return
        // toList copies the nodes, so node_infos arriving later do not change what was installed.
        nodeManager.installConfig(myInfo, newNodes.toList())
        // Called only after the install returns, so CONNECTED is set with the new node data in
        // place.
        connectionManager.value.onConfigComplete()
    }
}

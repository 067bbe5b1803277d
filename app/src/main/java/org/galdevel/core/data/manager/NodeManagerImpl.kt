/*
 * Keeps the node database in two places: an in-memory map keyed by node number, together with the
 * own-node entity, and NodeRepository for persistence. Each write goes to the repository first and
 * then to memory, and installConfig replaces both in full. Through NodeIdLookup it also turns node
 * numbers into id strings.
 */
package org.galdevel.core.data.manager

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MeshUser
import org.galdevel.core.model.MyNodeInfo
import org.galdevel.core.model.NodeInfo
import org.galdevel.core.model.util.NodeIdLookup
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.proto.User

class NodeManagerImpl(
    private val nodeRepository: NodeRepository,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val notificationManager: NotificationManager,
    private val scope: CoroutineScope,
) : NodeManager, NodeIdLookup {
    /**
     * Null until the first installConfig; myNodeNum, getMyId and getMyNodeInfo all follow it.
     */
    @Volatile private var myNodeInfo: MyNodeEntity? = null
    /**
     * A concurrent map, so the map can be read and iterated while other code writes to it.
     */
    private val nodeDBbyNodeNum = ConcurrentHashMap<Int, NodeEntity>()

    override val myNodeNum: Int? get() = myNodeInfo?.myNodeNum

    override fun getMyId(): String? = myNodeNum?.let(::toNodeID)

    override fun getMyNodeInfo(): MyNodeInfo? = myNodeInfo?.let { MyNodeInfo(it.myNodeNum, it.minAppVersion, it.pioEnv) }

    override fun getNodes(): List<NodeInfo> = nodeDBbyNodeNum.values.map {
        NodeInfo(it.num, MeshUser(it.user.id, it.user.long_name, it.user.short_name), it.snr, it.lastHeard)
    }

    override suspend fun installConfig(myInfo: MyNodeEntity, nodes: List<NodeEntity>) {
        nodeRepository.installConfig(myInfo, nodes)
        // Clearing before refilling drops nodes absent from the new config; until the last line
        // runs, myNodeInfo still names the previous node.
        nodeDBbyNodeNum.clear()
        nodes.associateByTo(nodeDBbyNodeNum) { it.num }
        myNodeInfo = myInfo
    }

    override suspend fun updateUser(nodeNum: Int, user: User) {
        // An unknown node number gets a new entity, so an owner update is never lost; the names
        // are copied from the user to keep them in step.
        val node = (nodeDBbyNodeNum[nodeNum] ?: NodeEntity(nodeNum))
            .copy(user = user, longName = user.long_name, shortName = user.short_name)
        nodeRepository.upsert(node)
        nodeDBbyNodeNum[nodeNum] = node
    }

    override suspend fun removeNodes(nodeNums: List<Int>) {
        nodeRepository.deleteNodes(nodeNums)
        // If the repository call throws, the map is left unchanged.
        nodeNums.forEach(nodeDBbyNodeNum::remove)
    }

    /**
     * Example: with own node 1, favorite 2 and plain node 3, true removes only 3 and false removes
     * 2 and 3; only nodes in the map are considered.
     */
    override suspend fun resetNodeDb(preserveFavorites: Boolean) = removeNodes(
        nodeDBbyNodeNum.values.filter { it.num != myNodeNum && !(preserveFavorites && it.isFavorite) }.map { it.num },
    )

    /**
     * Example: 42 gives !0000002a, eight lowercase hex digits; a negative Int prints as its two's
     * complement.
     */
    override fun toNodeID(nodeNum: Int): String =
        if (nodeNum == DataPacket.NODENUM_BROADCAST) DataPacket.ID_BROADCAST else "!%08x".format(nodeNum)
}

/*
 * A StoreForwardPacketHandler that holds the node manager, packet repository, broadcasts, history
 * manager, a lazily resolved data handler and a scope, and declares no members of its own.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.HistoryManager
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.StoreForwardPacketHandler

class StoreForwardPacketHandlerImpl(
    private val nodeManager: NodeManager,
    private val packetRepository: Lazy<PacketRepository>,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val historyManager: HistoryManager,
    private val dataHandler: Lazy<MeshDataHandler>,
    private val scope: CoroutineScope,
) : StoreForwardPacketHandler

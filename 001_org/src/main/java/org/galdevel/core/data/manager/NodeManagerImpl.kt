package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.model.util.NodeIdLookup
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.ServiceBroadcasts

class NodeManagerImpl(
    private val nodeRepository: NodeRepository,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val notificationManager: NotificationManager,
    private val scope: CoroutineScope,
) : NodeManager, NodeIdLookup

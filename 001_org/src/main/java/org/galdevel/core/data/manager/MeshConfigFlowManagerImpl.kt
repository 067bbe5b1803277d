package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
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
) : MeshConfigFlowManager

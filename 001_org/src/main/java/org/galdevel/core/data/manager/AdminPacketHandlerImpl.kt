package org.galdevel.core.data.manager

import org.galdevel.core.repository.AdminPacketHandler
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.SessionManager

class AdminPacketHandlerImpl(
    private val nodeManager: NodeManager,
    private val configHandler: Lazy<MeshConfigHandler>,
    private val configFlowManager: Lazy<MeshConfigFlowManager>,
    private val sessionManager: SessionManager,
) : AdminPacketHandler

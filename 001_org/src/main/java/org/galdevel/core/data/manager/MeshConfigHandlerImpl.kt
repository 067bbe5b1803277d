package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceRepository

class MeshConfigHandlerImpl(
    private val radioConfigRepository: RadioConfigRepository,
    private val serviceRepository: ServiceRepository,
    private val nodeManager: NodeManager,
    private val scope: CoroutineScope,
) : MeshConfigHandler

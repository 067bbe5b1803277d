package org.galdevel.core.service

import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshMessageProcessor
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.TakPrefs
import org.galdevel.core.takserver.TAKMeshIntegration
import org.galdevel.core.takserver.TAKServerManager

class MeshServiceOrchestrator(
    private val radioIfaceService: RadioInterfaceService,
    private val serviceRepository: ServiceRepository,
    private val nodeManager: NodeManager,
    private val messageProcessor: MeshMessageProcessor,
    private val router: MeshRouter,
    private val notifications: MeshServiceNotifications,
    private val takServerManager: TAKServerManager,
    private val takMeshIntegration: TAKMeshIntegration,
    private val takPrefs: TakPrefs,
    private val databaseManager: DatabaseManager,
    private val connectionManager: MeshConnectionManager,
    private val dispatchers: CoroutineDispatchers,
)

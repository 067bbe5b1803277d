/*
 * Connects the radio interface's flows to the mesh stack for the service's lifetime. start opens a
 * fresh scope on the default dispatcher with a SupervisorJob and subscribes two collectors: one
 * for connection changes and one for incoming FromRadio bytes. It then tells the connection
 * manager that the service has started. stop cancels that scope, which ends both collectors, so
 * start and stop must be called in pairs from the service's onCreate and onDestroy.
 */
package org.galdevel.core.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/** Runs the mesh service's work while the service lives: from [start] in its onCreate to [stop] in its onDestroy. */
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
) {
    /**
     * Null until start and again after stop; stop on a null scope does nothing.
     */
    private var serviceScope: CoroutineScope? = null

    /**
     * The radio's connection state goes to the connection manager and each FromRadio to the message processor. Both
     * collectors subscribe before this returns, so nothing the radio sends after it is missed.
     */
    fun start() {
        // The SupervisorJob keeps one collector's failure from cancelling the other.
        val scope = CoroutineScope(dispatchers.default + SupervisorJob()).also { serviceScope = it }
        // UNDISPATCHED runs each block on the calling thread up to its first suspension, which
        // comes after collect has subscribed. The state collector also receives the current state
        // as its first value.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            radioIfaceService.connectionState.collect(connectionManager::onRadioConnectionChanged)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // receivedData keeps no buffer or replay, so bytes emitted while this collector does
            // not exist, before start or after stop, are lost.
            radioIfaceService.receivedData.collect(messageProcessor::handleFromRadio)
        }
        // Called after both subscriptions, so any connection change or FromRadio bytes that follow
        // it already have a collector.
        connectionManager.onServiceStart()
    }

    fun stop() {
        // Cancelling ends both collectors; a handler that is already running is cancelled at its
        // next suspension point.
        serviceScope?.cancel()
        serviceScope = null
    }
}

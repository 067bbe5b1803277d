/*
 * Follows the radio link through service connection states and drives what depends on them. A
 * radio connection triggers a config request, the config flow manager later calls
 * onConfigComplete, and that may start the MQTT proxy from the module config. isConnected reads
 * the shared service state, while queueForSend and onServiceStart hand their work to the worker
 * manager.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.galdevel.core.model.ConnectionState
import org.galdevel.core.repository.AppWidgetUpdater
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.HistoryManager
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshLocationManager
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.SessionManager
import org.galdevel.core.repository.UiPrefs
import org.galdevel.proto.ToRadio

class MeshConnectionManagerImpl(
    private val radioInterfaceService: RadioInterfaceService,
    private val serviceRepository: ServiceRepository,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val serviceNotifications: MeshServiceNotifications,
    private val uiPrefs: UiPrefs,
    private val packetHandler: PacketHandler,
    private val nodeRepository: NodeRepository,
    private val locationManager: MeshLocationManager,
    private val mqttManager: MqttManager,
    private val historyManager: HistoryManager,
    private val radioConfigRepository: RadioConfigRepository,
    private val commandSender: CommandSender,
    private val sessionManager: SessionManager,
    private val nodeManager: NodeManager,
    private val analytics: PlatformAnalytics,
    private val packetRepository: PacketRepository,
    private val workerManager: MeshWorkerManager,
    private val appWidgetUpdater: AppWidgetUpdater,
    private val heartbeatSender: DataLayerHeartbeatSender,
    private val scope: CoroutineScope,
) : MeshConnectionManager {
    /** The service is CONNECTING from the radio's connection until its config is complete; a lost radio ends the MQTT proxy. */
    override fun onRadioConnectionChanged(state: ConnectionState) {
        // Every state other than CONNECTED takes the else branch and is treated as a lost radio.
        if (state == ConnectionState.CONNECTED) {
            serviceRepository.setConnectionState(ConnectionState.CONNECTING)
            // A fresh packet id serves as want_config_id; the config_complete_id that comes back
            // is not checked against it.
            packetHandler.sendToRadio(ToRadio(want_config_id = commandSender.generatePacketId()))
        } else {
            serviceRepository.setConnectionState(ConnectionState.DISCONNECTED)
            // Stopping clears the job, so the next onConfigComplete can start the proxy again.
            mqttManager.stop()
        }
    }

    override fun onConfigComplete() {
        // Set before the proxy starts, so isConnected is true from here and handleSend sends
        // directly instead of queueing.
        serviceRepository.setConnectionState(ConnectionState.CONNECTED)
        scope.launch {
            // The module config is read once via first(); a later change to the MQTT settings does
            // not start or stop the proxy here, and no mqtt section means no proxy.
            radioConfigRepository.moduleConfigFlow.first().mqtt?.let { mqttManager.startProxy(it.enabled, it.proxy_to_client_enabled) }
        }
    }

    override fun onServiceStart() {
        // Both jobs go to the worker manager; neither depends on the connection state.
        workerManager.enqueueMeshLogCleanup()
        workerManager.enqueueServiceKeepAlive()
    }

    /**
     * Only CONNECTED counts, so during a config handshake this returns false and sends are queued.
     */
    override fun isConnected(): Boolean = serviceRepository.connectionState.value == ConnectionState.CONNECTED

    /**
     * Only the id is passed on; handleSend calls this after rememberDataPacket in the same
     * coroutine, so the packet is already saved.
     */
    override fun queueForSend(packetId: Int) = workerManager.enqueueSendMessage(packetId)
}

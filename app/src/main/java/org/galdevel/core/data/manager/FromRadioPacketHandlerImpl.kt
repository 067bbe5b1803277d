/*
 * Dispatches every FromRadio message that carries no mesh packet to the config flow manager, the
 * config handler or the MQTT manager, all reached through the lazily resolved MeshRouter. Each
 * field that is present is handled in a fixed order, so one message carrying several fields
 * reaches several handlers, one after another.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.FromRadioPacketHandler
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.FromRadio

class FromRadioPacketHandlerImpl(
    private val serviceRepository: ServiceRepository,
    private val router: Lazy<MeshRouter>,
    private val mqttManager: MqttManager,
    private val packetHandler: PacketHandler,
    private val notificationManager: NotificationManager,
) : FromRadioPacketHandler {
    /** The config handshake: my_info and node_infos, the config parts and channels, then config_complete_id. */
    override suspend fun handleFromRadio(proto: FromRadio) {
        // Reading the Lazy here defers building the router until the first message is handled.
        val router = router.value
        // my_info is handled first, so a new config starts and drops older nodes before any
        // node_info in the same message is added.
        proto.my_info?.let(router.configFlowManager::handleMyInfo)
        proto.node_info?.let(router.configFlowManager::handleNodeInfo)
        proto.config?.let { router.configHandler.handleDeviceConfig(it) }
        proto.moduleConfig?.let { router.configHandler.handleModuleConfig(it) }
        proto.channel?.let { router.configHandler.handleChannel(it) }
        // config_complete_id comes after the config parts and channel, so a message carrying both
        // has its parts handled before the nodes are installed.
        proto.config_complete_id?.let { router.configFlowManager.handleConfigComplete(it) }
        proto.mqttClientProxyMessage?.let(mqttManager::handleMqttProxyMessage)
    }
}

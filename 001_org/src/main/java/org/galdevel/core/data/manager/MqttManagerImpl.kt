package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.network.repository.MQTTRepository
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.ServiceRepository

class MqttManagerImpl(
    private val mqttRepository: MQTTRepository,
    private val packetHandler: PacketHandler,
    private val serviceRepository: ServiceRepository,
    private val nodeRepository: NodeRepository,
    private val scope: CoroutineScope,
) : MqttManager

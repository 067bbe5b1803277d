package org.galdevel.core.data.manager

import org.galdevel.core.repository.FromRadioPacketHandler
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.ServiceRepository

class FromRadioPacketHandlerImpl(
    private val serviceRepository: ServiceRepository,
    private val router: Lazy<MeshRouter>,
    private val mqttManager: MqttManager,
    private val packetHandler: PacketHandler,
    private val notificationManager: NotificationManager,
) : FromRadioPacketHandler

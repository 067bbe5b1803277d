package org.galdevel.core.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MeshUser
import org.galdevel.core.model.MyNodeInfo
import org.galdevel.core.model.NodeInfo
import org.galdevel.core.model.Position
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.koin.android.ext.android.inject

/**
 * The mesh service that client apps bind: its binder implements [IMeshService] by handing each call to the classes
 * of the Koin graph. The service runs its work through [MeshServiceOrchestrator] while it lives.
 */
class MeshService : Service() {
    private val orchestrator: MeshServiceOrchestrator by inject()
    private val radioInterfaceService: RadioInterfaceService by inject()
    private val serviceRepository: ServiceRepository by inject()
    private val serviceBroadcasts: ServiceBroadcasts by inject()
    private val nodeManager: NodeManager by inject()
    private val commandSender: CommandSender by inject()
    private val actionHandler: MeshActionHandler by inject()

    override fun onCreate() {
        super.onCreate()
        orchestrator.start()
    }

    override fun onDestroy() {
        orchestrator.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    private val binder = object : IMeshService.Stub() {
        override fun subscribeReceiver(packageName: String, receiverName: String) =
            serviceBroadcasts.subscribeReceiver(receiverName, packageName)

        override fun getMyId(): String? = nodeManager.getMyId()

        override fun getPacketId(): Int = commandSender.generatePacketId()

        override fun send(packet: DataPacket) = actionHandler.handleSend(packet)

        override fun getNodes(): List<NodeInfo> = nodeManager.getNodes()

        override fun connectionState(): String = serviceRepository.connectionState.value.name

        override fun setDeviceAddress(deviceAddr: String?): Boolean = radioInterfaceService.setDeviceAddress(deviceAddr)

        override fun getMyNodeInfo(): MyNodeInfo? = nodeManager.getMyNodeInfo()

        // Owner, config, channels, remote admin, device control, requests, location and firmware update are not
        // handled yet.
        override fun setOwner(owner: MeshUser?): Unit = TODO()

        override fun setRemoteOwner(requestId: Int, destNum: Int, payload: ByteArray?): Unit = TODO()

        override fun getRemoteOwner(requestId: Int, destNum: Int): Unit = TODO()

        override fun getConfig(): ByteArray = TODO()

        override fun setConfig(payload: ByteArray?): Unit = TODO()

        override fun setRemoteConfig(requestId: Int, destNum: Int, payload: ByteArray?): Unit = TODO()

        override fun getRemoteConfig(requestId: Int, destNum: Int, configType: Int): Unit = TODO()

        override fun setModuleConfig(requestId: Int, configType: Int, payload: ByteArray?): Unit = TODO()

        override fun getModuleConfig(requestId: Int, destNum: Int, configType: Int): Unit = TODO()

        override fun setRingtone(requestId: Int, ringtone: String?): Unit = TODO()

        override fun getRingtone(requestId: Int, destNum: Int): Unit = TODO()

        override fun setCannedMessages(requestId: Int, messages: String?): Unit = TODO()

        override fun getCannedMessages(requestId: Int, destNum: Int): Unit = TODO()

        override fun setChannel(payload: ByteArray?): Unit = TODO()

        override fun setRemoteChannel(requestId: Int, destNum: Int, payload: ByteArray?): Unit = TODO()

        override fun getRemoteChannel(requestId: Int, destNum: Int, index: Int): Unit = TODO()

        override fun beginEditSettings(requestId: Int): Unit = TODO()

        override fun commitEditSettings(requestId: Int): Unit = TODO()

        override fun removeByNodenum(requestId: Int, nodeNum: Int): Unit = TODO()

        override fun requestPosition(requestId: Int, position: Position?): Unit = TODO()

        override fun setFixedPosition(destNum: Int, position: Position?): Unit = TODO()

        override fun requestTraceroute(requestId: Int, destNum: Int): Unit = TODO()

        override fun requestNeighborInfo(requestId: Int, destNum: Int): Unit = TODO()

        override fun requestShutdown(requestId: Int, destNum: Int): Unit = TODO()

        override fun requestReboot(requestId: Int, destNum: Int): Unit = TODO()

        override fun requestFactoryReset(requestId: Int, destNum: Int): Unit = TODO()

        override fun rebootToDfu(requestId: Int): Unit = TODO()

        override fun requestNodedbReset(requestId: Int, destNum: Int, preserveFavorites: Boolean): Unit = TODO()

        override fun getChannelSet(): ByteArray = TODO()

        override fun startFirmwareUpdate(): Unit = TODO()

        override fun getUpdateStatus(): Int = TODO()

        override fun startProvideLocation(): Unit = TODO()

        override fun stopProvideLocation(): Unit = TODO()

        override fun requestUserInfo(destNum: Int): Unit = TODO()

        override fun getDeviceConnectionStatus(requestId: Int, destNum: Int): Unit = TODO()

        override fun requestTelemetry(requestId: Int, destNum: Int, type: Int): Unit = TODO()

        override fun requestRebootOta(requestId: Int, destNum: Int, mode: Int, hash: ByteArray?): Unit = TODO()
    }
}

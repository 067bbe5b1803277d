/*
 * Exposes the mesh stack to bound clients through an AIDL binder and ties the stack's life to the
 * service's own. Creation starts the orchestrator, which feeds radio traffic and connection
 * changes to the rest of the Koin graph; destruction stops location sharing and then the
 * orchestrator. Each binder call is a thin translation: queries read the node manager, config
 * repository or service repository, and commands become an AdminMessage or a Data packet. The
 * action handler or the command sender sends each one. Calls that read a suspend source or send an
 * admin message block the calling binder thread with runBlocking until that work returns.
 */
package org.galdevel.core.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MeshUser
import org.galdevel.core.model.MyNodeInfo
import org.galdevel.core.model.NodeInfo
import org.galdevel.core.model.Position
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshLocationManager
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.AdminMessage
import org.galdevel.proto.Channel
import org.galdevel.proto.Config
import org.galdevel.proto.Data
import org.galdevel.proto.ModuleConfig
import org.galdevel.proto.PortNum
import org.galdevel.proto.User
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The mesh service that client apps bind: its binder implements [IMeshService] by handing each call to the classes
 * of the Koin graph. The service runs its work through [MeshServiceOrchestrator] while it lives.
 */
class MeshService : Service() {
    /**
     * Each by inject() resolves on first access, so the orchestrator and its dependency chain are
     * built when onCreate first touches them, not when the system constructs the service.
     */
    private val orchestrator: MeshServiceOrchestrator by inject()
    private val radioInterfaceService: RadioInterfaceService by inject()
    private val serviceRepository: ServiceRepository by inject()
    private val serviceBroadcasts: ServiceBroadcasts by inject()
    private val nodeManager: NodeManager by inject()
    private val commandSender: CommandSender by inject()
    /**
     * Admin messages and client packets go through the action handler; the request helper and
     * location sharing use the command sender directly.
     */
    private val actionHandler: MeshActionHandler by inject()
    private val radioConfigRepository: RadioConfigRepository by inject()
    private val locationManager: MeshLocationManager by inject()
    /**
     * Only the CoroutineScope registered under this exact name satisfies the lookup; this scope is
     * handed to the location manager when location sharing starts.
     */
    private val serviceScope: CoroutineScope by inject(named("ServiceScope"))

    /** The firmware update's progress in percent; [UPDATE_NONE] while none was started. */
    @Volatile private var firmwareUpdateStatus = UPDATE_NONE

    override fun onCreate() {
        super.onCreate()
        // Started here rather than in onBind, so the radio collectors run for as long as the
        // service exists, whether or not a client is bound.
        orchestrator.start()
    }

    override fun onDestroy() {
        // Stops the fix callback that startProvideLocation may have registered, so no position is
        // broadcast once the service is gone.
        locationManager.stop()
        // Cancels the orchestrator's scope, which ends both radio collectors; a later onCreate
        // opens a new scope.
        orchestrator.stop()
        super.onDestroy()
    }

    /**
     * Every client gets the same binder instance, whatever intent it binds with.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    companion object {
        const val UPDATE_NONE: Int = -1
        const val UPDATE_STARTED: Int = 0
    }

    /**
     * Calls from other processes run on the binder thread pool, so several of these methods can
     * run at once, and those that block with runBlocking hold a pool thread rather than the main
     * thread.
     */
    private val binder = object : IMeshService.Stub() {
        // The AIDL order is package then receiver and the subscriber's order is the reverse; the
        // names are passed across by meaning. A receiver class subscribed twice keeps only its
        // latest package.
        override fun subscribeReceiver(packageName: String, receiverName: String) =
            serviceBroadcasts.subscribeReceiver(receiverName, packageName)

        override fun getMyId(): String? = nodeManager.getMyId()

        // Each call takes a fresh id from the same source that admin and request use when no id is
        // supplied.
        override fun getPacketId(): Int = commandSender.generatePacketId()

        override fun send(packet: DataPacket) = actionHandler.handleSend(packet)

        override fun getNodes(): List<NodeInfo> = nodeManager.getNodes()

        // Returns the enum constant's name, for example "DISCONNECTED" until the service
        // repository's state is first set.
        override fun connectionState(): String = serviceRepository.connectionState.value.name

        // Returns false and leaves the transport untouched when the address equals the current
        // one; a null address drops the transport.
        override fun setDeviceAddress(deviceAddr: String?): Boolean = radioInterfaceService.setDeviceAddress(deviceAddr)

        override fun getMyNodeInfo(): MyNodeInfo? = nodeManager.getMyNodeInfo()

        /** The connected radio's node number; 0 before its config arrived. */
        private val localNodeNum: Int get() = nodeManager.myNodeNum ?: 0

        /** Sends [message] to node [destNum], the connected radio unless named, with [requestId] as packet id. */
        private fun admin(
            message: AdminMessage,
            destNum: Int = localNodeNum,
            requestId: Int = commandSender.generatePacketId(),
            wantResponse: Boolean = false,
        ) = runBlocking { actionHandler.handleAdmin(requestId, destNum, message, wantResponse) }

        /** Sends [payload] on [port] to node [destNum] with [requestId] as packet id, asking for the receiver's answer. */
        private fun request(destNum: Int, requestId: Int, port: PortNum, payload: ByteString) =
            commandSender.sendPacket(destNum, Data(port, payload, want_response = true), requestId)

        // The fields are passed by position, so their order must follow the generated Position
        // constructor.
        private fun Position.toProto() = org.galdevel.proto.Position(latitude, longitude, altitude, time)

        // Only id and the two names are carried; every other field of the generated User keeps its
        // default.
        private fun MeshUser.toProto() = User(id = id, long_name = longName, short_name = shortName)

        // No destination or id is passed, so the message goes to the connected radio with a
        // generated id and asks for no response.
        override fun setOwner(owner: MeshUser) = admin(AdminMessage(set_owner = owner.toProto()))

        // The payload is decoded before anything is sent, so bytes that are not a valid User throw
        // out of the binder call and nothing reaches the radio.
        override fun setRemoteOwner(requestId: Int, destNum: Int, payload: ByteArray) =
            admin(AdminMessage(set_owner = User.ADAPTER.decode(payload)), destNum, requestId)

        // Like every get variant here, this asks for a response; the setters do not.
        override fun getRemoteOwner(requestId: Int, destNum: Int) =
            admin(AdminMessage(get_owner_request = true), destNum, requestId, wantResponse = true)

        // Blocks the binder thread until localConfigFlow emits at least once, then returns that
        // first value encoded as protobuf bytes. Later changes are not seen by this call.
        override fun getConfig(): ByteArray = runBlocking { radioConfigRepository.localConfigFlow.first() }.encode()

        // Builds the same message as setRemoteConfig, addressed to the connected radio with a
        // generated id.
        override fun setConfig(payload: ByteArray) = admin(AdminMessage(set_config = Config.ADAPTER.decode(payload)))

        override fun setRemoteConfig(requestId: Int, destNum: Int, payload: ByteArray) =
            admin(AdminMessage(set_config = Config.ADAPTER.decode(payload)), destNum, requestId)

        override fun getRemoteConfig(requestId: Int, destNum: Int, configType: Int) =
            admin(AdminMessage(get_config_request = configType), destNum, requestId, wantResponse = true)

        /**
         * The second argument is the node the module config goes to, as in the other remote setters: the payload, a
         * ModuleConfig, names its module itself.
         */
        override fun setModuleConfig(requestId: Int, destNum: Int, payload: ByteArray) =
            admin(AdminMessage(set_module_config = ModuleConfig.ADAPTER.decode(payload)), destNum, requestId)

        override fun getModuleConfig(requestId: Int, destNum: Int, configType: Int) =
            admin(AdminMessage(get_module_config_request = configType), destNum, requestId, wantResponse = true)

        // The ringtone and canned-message setters reach only the connected radio and keep the
        // caller's id, while their getters take a destination.
        override fun setRingtone(requestId: Int, ringtone: String) =
            admin(AdminMessage(set_ringtone = ringtone), requestId = requestId)

        override fun getRingtone(requestId: Int, destNum: Int) =
            admin(AdminMessage(get_ringtone_request = true), destNum, requestId, wantResponse = true)

        override fun setCannedMessages(requestId: Int, messages: String) =
            admin(AdminMessage(set_canned_messages = messages), requestId = requestId)

        override fun getCannedMessages(requestId: Int, destNum: Int) =
            admin(AdminMessage(get_canned_messages_request = true), destNum, requestId, wantResponse = true)

        // Channel writes here take no id, so one is generated; the remote form below lets the
        // caller choose both node and id.
        override fun setChannel(payload: ByteArray) = admin(AdminMessage(set_channel = Channel.ADAPTER.decode(payload)))

        override fun setRemoteChannel(requestId: Int, destNum: Int, payload: ByteArray) =
            admin(AdminMessage(set_channel = Channel.ADAPTER.decode(payload)), destNum, requestId)

        override fun getRemoteChannel(requestId: Int, destNum: Int, index: Int) =
            admin(AdminMessage(get_channel_request = index), destNum, requestId, wantResponse = true)

        // Begin and commit are independent calls, and the binder keeps no state between them, so
        // pairing them is up to the caller.
        override fun beginEditSettings(requestId: Int) = admin(AdminMessage(begin_edit_settings = true), requestId = requestId)

        override fun commitEditSettings(requestId: Int) = admin(AdminMessage(commit_edit_settings = true), requestId = requestId)

        // The node to remove travels inside the message; the message itself goes to the connected
        // radio.
        override fun removeByNodenum(requestId: Int, nodeNum: Int) =
            admin(AdminMessage(remove_by_nodenum = nodeNum), requestId = requestId)

        /** Sends [position], the phone's, to every node and asks them for theirs. */
        override fun requestPosition(requestId: Int, position: Position) =
            request(DataPacket.NODENUM_BROADCAST, requestId, PortNum.POSITION_APP, position.toProto().encodeByteString())

        // There is no requestId parameter, so the id is generated. Unlike requestPosition, this
        // goes only to destNum and asks for no reply.
        override fun setFixedPosition(destNum: Int, position: Position) =
            admin(AdminMessage(set_fixed_position = position.toProto()), destNum)

        /** An empty RouteDiscovery; the reply carries the route there and back. */
        override fun requestTraceroute(requestId: Int, destNum: Int) =
            request(destNum, requestId, PortNum.TRACEROUTE_APP, ByteString.EMPTY)

        /** An empty NeighborInfo; the reply carries the nodes it hears. */
        override fun requestNeighborInfo(requestId: Int, destNum: Int) =
            request(destNum, requestId, PortNum.NEIGHBORINFO_APP, ByteString.EMPTY)

        // Shutdown, reboot and factory reset go to destNum with the caller's id and ask for no
        // response, so each call returns once handleAdmin returns.
        override fun requestShutdown(requestId: Int, destNum: Int) = admin(AdminMessage(shutdown = true), destNum, requestId)

        override fun requestReboot(requestId: Int, destNum: Int) = admin(AdminMessage(reboot = true), destNum, requestId)

        override fun requestFactoryReset(requestId: Int, destNum: Int) =
            admin(AdminMessage(factory_reset = true), destNum, requestId)

        // Reaches only the connected radio. startFirmwareUpdate sends the same message with a
        // generated id and also records the update status.
        override fun rebootToDfu(requestId: Int) = admin(AdminMessage(enter_dfu_mode = true), requestId = requestId)

        override fun requestNodedbReset(requestId: Int, destNum: Int, preserveFavorites: Boolean) =
            admin(AdminMessage(nodedb_reset = preserveFavorites), destNum, requestId)

        // Follows the same pattern as getConfig: it waits for the first emission of channelSetFlow
        // and returns it encoded.
        override fun getChannelSet(): ByteArray = runBlocking { radioConfigRepository.channelSetFlow.first() }.encode()

        /**
         * The service holds no firmware image: it starts an update by rebooting the connected radio into its DFU
         * mode, where the image is flashed from outside the service.
         */
        override fun startFirmwareUpdate() {
            // Set before the message is sent, so getUpdateStatus reports 0 even if the send that
            // follows throws.
            firmwareUpdateStatus = UPDATE_STARTED
            admin(AdminMessage(enter_dfu_mode = true))
        }

        // Read without locking; the value is -1 before any update and 0 once startFirmwareUpdate
        // has run.
        override fun getUpdateStatus(): Int = firmwareUpdateStatus

        /** Each fix of the phone goes to every node as a position. */
        override fun startProvideLocation() = locationManager.start(serviceScope) { position ->
            commandSender.sendPacket(
                DataPacket.NODENUM_BROADCAST,
                Data(PortNum.POSITION_APP, position.toProto().encodeByteString()),
                commandSender.generatePacketId(),
            )
        }

        // onDestroy calls the same stop, so a client that has already stopped location sharing
        // leads to a second stop.
        override fun stopProvideLocation() = locationManager.stop()

        /** Sends the connected radio's user and asks for the receiver's. */
        override fun requestUserInfo(destNum: Int) {
            // The own node is found by matching localNodeNum in the node list. For example, before
            // the radio's config arrives localNodeNum is 0, so unless some node is numbered 0, an
            // empty User is sent.
            val myUser = nodeManager.getNodes().find { it.num == localNodeNum }?.user?.toProto() ?: User()
            request(destNum, commandSender.generatePacketId(), PortNum.NODEINFO_APP, myUser.encodeByteString())
        }

        override fun getDeviceConnectionStatus(requestId: Int, destNum: Int) =
            admin(AdminMessage(get_connection_status_request = true), destNum, requestId, wantResponse = true)

        /**
         * [type] is the kind of metrics, in Telemetry's order from device metrics (0) on; the request is a Telemetry
         * whose field for that kind holds an empty message.
         */
        override fun requestTelemetry(requestId: Int, destNum: Int, type: Int) = request(
            destNum, requestId, PortNum.TELEMETRY_APP,
            Buffer().also { ProtoAdapter.BYTES.encodeWithTag(ProtoWriter(it), type + 2, ByteString.EMPTY) }.readByteString(),
        )

        // A null hash is replaced by an empty ByteString before OtaReboot is built; mode goes
        // through unchanged.
        override fun requestRebootOta(requestId: Int, destNum: Int, mode: Int, hash: ByteArray?) = admin(
            AdminMessage(reboot_ota = AdminMessage.OtaReboot(mode, hash?.toByteString() ?: ByteString.EMPTY)),
            destNum,
            requestId,
        )
    }
}

/*
 * Drives a bound MeshService connected to a RadioStandIn with four known nodes and one channel.
 * Each test checks what the admin, control and request calls write to the radio as MeshPackets,
 * and what they change in the service's own node list, config and channel set. Calls go through
 * the binder proxy, and assertSent waits until the radio has received the expected packets, then
 * compares them in order. Replies are fed back with radio.send. A location test checks that phone
 * locations become position broadcasts only while location is provided. Teardown closes the
 * service, the radio, the database and Koin, in that order.
 */
package org.galdevel.core.service

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.freshDatabaseFile
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MeshUser
import org.galdevel.proto.AdminMessage
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSet
import org.galdevel.proto.ChannelSettings
import org.galdevel.proto.Config
import org.galdevel.proto.Data
import org.galdevel.proto.EnvironmentMetrics
import org.galdevel.proto.FromRadio
import org.galdevel.proto.LocalConfig
import org.galdevel.proto.MeshPacket
import org.galdevel.proto.ModuleConfig
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.PortNum
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User
import org.galdevel.radio.RadioStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.galdevel.core.model.NodeInfo as ServiceNodeInfo
import org.galdevel.core.model.Position as ServicePosition
import org.galdevel.proto.Position as ProtoPosition

@RunWith(RobolectricTestRunner::class)
class MeshServiceAdminTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // Property initializers and init blocks run in declaration order, so the database files
        // are gone before the radio and the service below are built.
        freshDatabaseFile()
    }

    /**
     * The own node number, matching the id "!0a0b0c0d" used below.
     */
    private val me = 0x0a0b0c0d
    private val peer = 0x11
    /**
     * Four nodes, one of them a favorite, which the reset test uses to tell which nodes a reset
     * keeps.
     */
    private val radio = RadioStandIn(
        MyNodeInfo(my_node_num = me),
        listOf(
            NodeInfo(num = me, user = User(id = "!0a0b0c0d", long_name = "Radio")),
            NodeInfo(num = peer, user = User(id = "!00000011", long_name = "Peer")),
            NodeInfo(num = 0x22, user = User(id = "!00000022", long_name = "Friend"), is_favorite = true),
            NodeInfo(num = 0x33, user = User(id = "!00000033", long_name = "Other")),
        ),
        channels = listOf(Channel(0, ChannelSettings(name = "main"))),
    )
    private val bound = BoundMeshService(app)
    /**
     * Every test starts connected: the radio's address is set, and waitFor blocks until the state
     * reads CONNECTED or throws after 10 s.
     */
    private val service = bound.service.also {
        it.setDeviceAddress(radio.deviceAddress)
        waitFor { it.connectionState() == "CONNECTED" }
    }

    /** A LoRa config part that carries a field this build does not name. */
    private val lora = Config(lora = Config.LoRaConfig(unknownFields = "c03e07".decodeHex()))

    /**
     * The service is destroyed before its radio closes, and then the database and the Koin graph
     * are shut.
     */
    @After
    fun stop() {
        bound.close()
        radio.close()
        GlobalContext.get().get<DatabaseProvider>().close()
        stopKoin()
    }

    /**
     * Builds an expected packet; an id of 0 means assertSent accepts any id.
     */
    private fun packet(to: Int, port: PortNum, payload: ByteString, id: Int = 0, wantResponse: Boolean = false) =
        MeshPacket(to = to, decoded = Data(port, payload, want_response = wantResponse), id = id)

    /**
     * An admin payload is the encoded AdminMessage on the ADMIN_APP port.
     */
    private fun admin(to: Int, message: AdminMessage, id: Int = 0, wantResponse: Boolean = false) =
        packet(to, PortNum.ADMIN_APP, message.encodeByteString(), id, wantResponse)

    /** Waits for the mesh packets the radio received and compares them with [expected]; an expected id of 0 takes any. */
    private fun assertSent(vararg expected: MeshPacket) {
        // Entries without a packet, such as the config request sent on connect, are not counted.
        waitFor { radio.received.count { it.packet != null } >= expected.size }
        val sent = radio.received.mapNotNull { it.packet }
        // Zeroes the id of a sent packet only where the expected one is 0, and any extra sent
        // packets make the lists differ and fail. For example, admin(me, ...) without an id
        // matches a sent packet with id 1234, because that id is turned into 0 first.
        assertEquals(expected.toList(), sent.mapIndexed { i, p -> if (expected.getOrNull(i)?.id == 0) p.copy(id = 0) else p })
    }

    private fun nodeNums() = service.nodes.map { (it as ServiceNodeInfo).num }.toSet()

    /**
     * The config property holds encoded LocalConfig bytes.
     */
    private fun localConfig() = LocalConfig.ADAPTER.decode(service.config)

    @Test
    fun `setOwner, setConfig and setChannel go to the radio, and the own node, getConfig and getChannelSet show them`() {
        // Index 1, so the new channel sits after the radio's channel 0.
        val side = Channel(1, ChannelSettings(name = "side"))
        service.setOwner(MeshUser("!0a0b0c0d", "Renamed", "RN"))
        service.setConfig(lora.encode())
        service.setChannel(side.encode())
        assertSent(
            admin(me, AdminMessage(set_owner = User(id = "!0a0b0c0d", long_name = "Renamed", short_name = "RN"))),
            admin(me, AdminMessage(set_config = lora)),
            admin(me, AdminMessage(set_channel = side)),
        )
        // The own node in the service's list shows the new owner at once.
        assertEquals(MeshUser("!0a0b0c0d", "Renamed", "RN"), service.nodes.map { it as ServiceNodeInfo }.first { it.num == me }.user)
        // Only the lora part was set, so the other parts stay empty.
        assertEquals(LocalConfig(lora = lora.lora), localConfig())
        assertEquals(listOf("main", "side"), ChannelSet.ADAPTER.decode(service.channelSet).settings.map { it.name })
    }

    @Test
    fun `remote admin calls send their admin message with the request id to the node named or the radio, gets asking for a response`() {
        val owner = User(long_name = "Far")
        val module = ModuleConfig(mqtt = ModuleConfig.MQTTConfig())
        val channel = Channel(2, ChannelSettings(name = "far"))
        service.setRemoteOwner(1, peer, owner.encode())
        service.getRemoteOwner(2, peer)
        service.setRemoteConfig(3, peer, lora.encode())
        service.getRemoteConfig(4, peer, 2)
        service.setModuleConfig(5, peer, module.encode())
        service.getModuleConfig(6, peer, 1)
        service.setRingtone(7, "beep")
        service.getRingtone(8, peer)
        service.setCannedMessages(9, "yes|no")
        service.getCannedMessages(10, peer)
        service.setRemoteChannel(11, peer, channel.encode())
        service.getRemoteChannel(12, peer, 2)
        service.beginEditSettings(13)
        service.commitEditSettings(14)
        service.getDeviceConnectionStatus(15, peer)
        // Each request id becomes the packet id. Set and command calls are sent without
        // want_response, while every get asks for one. setRingtone, setCannedMessages and the
        // edit-settings pair take no node number, so they go to the radio itself.
        assertSent(
            admin(peer, AdminMessage(set_owner = owner), 1),
            admin(peer, AdminMessage(get_owner_request = true), 2, wantResponse = true),
            admin(peer, AdminMessage(set_config = lora), 3),
            admin(peer, AdminMessage(get_config_request = 2), 4, wantResponse = true),
            admin(peer, AdminMessage(set_module_config = module), 5),
            admin(peer, AdminMessage(get_module_config_request = 1), 6, wantResponse = true),
            admin(me, AdminMessage(set_ringtone = "beep"), 7),
            admin(peer, AdminMessage(get_ringtone_request = true), 8, wantResponse = true),
            admin(me, AdminMessage(set_canned_messages = "yes|no"), 9),
            admin(peer, AdminMessage(get_canned_messages_request = true), 10, wantResponse = true),
            admin(peer, AdminMessage(set_channel = channel), 11),
            admin(peer, AdminMessage(get_channel_request = 2), 12, wantResponse = true),
            admin(me, AdminMessage(begin_edit_settings = true), 13),
            admin(me, AdminMessage(commit_edit_settings = true), 14),
            admin(peer, AdminMessage(get_connection_status_request = true), 15, wantResponse = true),
        )
    }

    @Test
    fun `an admin message to the radio changes the node DB and config here too, one to another node does not, and a reset keeps favorites when asked`() = runBlocking {
        // Sent to the peer, so the local node list keeps all four nodes.
        service.requestNodedbReset(1, peer, false)
        service.setRemoteConfig(2, peer, lora.encode())
        assertEquals(setOf(me, peer, 0x22, 0x33), nodeNums())
        // Set on the peer, so the local config stays empty.
        assertEquals(LocalConfig(), localConfig())
        service.setRemoteConfig(3, me, lora.encode())
        // Sent to the own node number, so the service also applies it to its own config.
        assertEquals(LocalConfig(lora = lora.lora), localConfig())
        // No destination is passed: the message goes to the radio, and the node drops from the
        // local list at once.
        service.removeByNodenum(4, 0x33)
        assertEquals(setOf(me, peer, 0x22), nodeNums())
        service.requestNodedbReset(5, me, true)
        // true keeps the favorite 0x22 along with the own node and drops the peer.
        assertEquals(setOf(me, 0x22), nodeNums())
        service.requestNodedbReset(6, me, false)
        // false drops every node but the own one.
        assertEquals(setOf(me), nodeNums())
        val db = GlobalContext.get().get<DatabaseProvider>().currentDb
        // The stored node table matches the service's list.
        assertEquals(listOf(me), db.nodeInfoDao().getAllNodesSnapshot().map { it.num })
        // The lines above checked local state; this checks that all six messages also reached the
        // radio, in order.
        assertSent(
            admin(peer, AdminMessage(nodedb_reset = false), 1),
            admin(peer, AdminMessage(set_config = lora), 2),
            admin(me, AdminMessage(set_config = lora), 3),
            admin(me, AdminMessage(remove_by_nodenum = 0x33), 4),
            admin(me, AdminMessage(nodedb_reset = true), 5),
            admin(me, AdminMessage(nodedb_reset = false), 6),
        )
    }

    @Test
    fun `device control calls send their admin message to the node named or the radio`() {
        val hash = "0102".decodeHex()
        service.requestShutdown(1, peer)
        service.requestReboot(2, peer)
        service.requestFactoryReset(3, peer)
        // rebootToDfu takes no node and addresses the radio itself.
        service.rebootToDfu(4)
        // Goes out as an OtaReboot carrying the given number and hash bytes.
        service.requestRebootOta(5, peer, 1, hash.toByteArray())
        assertSent(
            admin(peer, AdminMessage(shutdown = true), 1),
            admin(peer, AdminMessage(reboot = true), 2),
            admin(peer, AdminMessage(factory_reset = true), 3),
            admin(me, AdminMessage(enter_dfu_mode = true), 4),
            admin(peer, AdminMessage(reboot_ota = AdminMessage.OtaReboot(1, hash)), 5),
        )
    }

    @Test
    fun `startFirmwareUpdate reboots the radio into its DFU mode and getUpdateStatus reports the update started`() {
        // The status stays UPDATE_NONE until an update starts.
        assertEquals(MeshService.UPDATE_NONE, service.updateStatus)
        service.startFirmwareUpdate()
        // This DFU message carries no request id, so any id is accepted.
        assertSent(admin(me, AdminMessage(enter_dfu_mode = true)))
        assertEquals(MeshService.UPDATE_STARTED, service.updateStatus)
    }

    @Test
    fun `requests to nodes go out on their ports asking for a response`() {
        val position = ServicePosition(52.5, 13.4, 34, 1_000)
        val protoPosition = ProtoPosition(52.5, 13.4, 34, 1_000)
        // The position goes out as a broadcast, with request id 1 as its packet id.
        service.requestPosition(1, position)
        // A fixed position is an admin message to the named node, sent without want_response.
        service.setFixedPosition(peer, position)
        service.requestTraceroute(3, peer)
        service.requestNeighborInfo(4, peer)
        // Takes no request id; the payload is the radio's own user from its node list, and any id
        // is accepted.
        service.requestUserInfo(peer)
        // For telemetry type 1, the expected payload is a Telemetry with empty
        // environment_metrics.
        service.requestTelemetry(6, peer, 1)
        assertSent(
            packet(DataPacket.NODENUM_BROADCAST, PortNum.POSITION_APP, protoPosition.encodeByteString(), 1, wantResponse = true),
            admin(peer, AdminMessage(set_fixed_position = protoPosition)),
            packet(peer, PortNum.TRACEROUTE_APP, ByteString.EMPTY, 3, wantResponse = true),
            packet(peer, PortNum.NEIGHBORINFO_APP, ByteString.EMPTY, 4, wantResponse = true),
            packet(peer, PortNum.NODEINFO_APP, User(id = "!0a0b0c0d", long_name = "Radio").encodeByteString(), wantResponse = true),
            packet(peer, PortNum.TELEMETRY_APP, Telemetry(environment_metrics = EnvironmentMetrics()).encodeByteString(), 6, wantResponse = true),
        )
    }

    @Test
    fun `a reply reaches the subscribed receiver, an owner reply renames its node, only the radio's own config reply is stored`() {
        val receiver = MeshServiceTest.Receiver()
        // Receiver is the collector from MeshServiceTest; subscribeReceiver names it by package
        // and class so the service's broadcasts reach it.
        app.registerReceiver(receiver, IntentFilter(ServiceBroadcasts.ACTION_RECEIVED_DATA), Context.RECEIVER_EXPORTED)
        service.subscribeReceiver(app.packageName, MeshServiceTest.Receiver::class.java.name)
        val owner = AdminMessage(get_owner_response = User(id = "!00000011", long_name = "Peer two"))
        // Feeds in a reply as if the radio had received it from node from, addressed to the own
        // node.
        fun reply(from: Int, message: AdminMessage, id: Int) = radio.send(
            FromRadio(packet = MeshPacket(from = from, to = me, decoded = Data(PortNum.ADMIN_APP, message.encodeByteString()), id = id)),
        )
        reply(peer, owner, 7)
        reply(peer, AdminMessage(get_config_response = Config(device = Config.DeviceConfig())), 8)
        reply(me, AdminMessage(get_config_response = lora), 9)
        waitFor { receiver.packets.size == 3 }
        // All three replies are forwarded, in arrival order, whatever their content.
        assertEquals(listOf(7, 8, 9), receiver.packets.map { it.id })
        // The payload is the encoded AdminMessage, unchanged.
        assertEquals(owner, AdminMessage.ADAPTER.decode(receiver.packets[0].bytes!!))
        assertEquals(PortNum.ADMIN_APP.value, receiver.packets[0].dataType)
        // The owner reply renamed node 0x11.
        assertEquals("Peer two", service.nodes.map { it as ServiceNodeInfo }.first { it.num == peer }.user?.longName)
        // The peer's device config reply is not stored; only the own node's lora reply is.
        assertEquals(LocalConfig(lora = lora.lora), localConfig())
    }

    @Test
    fun `while location is provided each fix of the phone goes to the mesh as a position, after stop none`() {
        // Granted before startProvideLocation so the service can register a GPS request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = 13.4
            altitude = 34.0
            // The time of 1_000_000 ms shows up as 1_000 in the expected position, so the position
            // carries seconds; the altitude of 34.0 likewise becomes 34.
            time = 1_000_000
        }
        service.startProvideLocation()
        // The location must be simulated only after the service has registered its GPS request,
        // since the shadow delivers it only to registered listeners.
        waitFor { locations.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        locations.simulateLocation(fix(52.5))
        assertSent(packet(DataPacket.NODENUM_BROADCAST, PortNum.POSITION_APP, ProtoPosition(52.5, 13.4, 34, 1_000).encodeByteString()))
        service.stopProvideLocation()
        waitFor { locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() }
        locations.simulateLocation(fix(48.1))
        // Gives a late send 200 ms to arrive before the count is checked.
        Thread.sleep(200)
        // Only the location simulated before stopProvideLocation was sent.
        assertEquals(1, radio.received.count { it.packet != null })
    }
}

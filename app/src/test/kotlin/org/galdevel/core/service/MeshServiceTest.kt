/*
 * Checks the MeshService's basic life cycle through its binder proxy: connecting to a RadioStandIn
 * address, taking in the config the radio sends on connect, and sending and receiving packets.
 * Unlike the admin tests, the service starts disconnected, and each test calls connect() itself.
 * Packets are checked on the radio side, in the packet DAO, and through a broadcast receiver
 * subscribed to the service.
 */
package org.galdevel.core.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.freshDatabaseFile
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MeshUser
import org.galdevel.core.model.MessageStatus
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSettings
import org.galdevel.proto.Config
import org.galdevel.proto.Data
import org.galdevel.proto.FromRadio
import org.galdevel.proto.LocalConfig
import org.galdevel.proto.LocalModuleConfig
import org.galdevel.proto.MeshPacket
import org.galdevel.proto.ModuleConfig
import org.galdevel.proto.PortNum
import org.galdevel.proto.User
import org.galdevel.radio.RadioStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.galdevel.core.model.MyNodeInfo as ServiceMyNodeInfo
import org.galdevel.core.model.NodeInfo as ServiceNodeInfo
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo

@RunWith(RobolectricTestRunner::class)
class MeshServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // Runs before the radio and the service below are built, so the database starts without
        // files.
        freshDatabaseFile()
    }

    /**
     * Node 0x11 carries last_heard 100. The radio serves two config parts, one module config and
     * two channels, all checked after connect.
     */
    private val radio = RadioStandIn(
        MyNodeInfo(my_node_num = 0x0a0b0c0d, min_app_version = 30200, pio_env = "stand-in"),
        listOf(
            NodeInfo(num = 0x0a0b0c0d, user = User(id = "!0a0b0c0d", long_name = "Radio", short_name = "RA")),
            NodeInfo(num = 0x11, user = User(id = "!00000011", long_name = "Peer", short_name = "PR"), last_heard = 100),
        ),
        config = listOf(Config(device = Config.DeviceConfig()), Config(lora = Config.LoRaConfig())),
        moduleConfig = listOf(ModuleConfig(mqtt = ModuleConfig.MQTTConfig())),
        channels = listOf(Channel(0, ChannelSettings(name = "main")), Channel(1, ChannelSettings(name = "side"))),
    )
    private val bound = BoundMeshService(app)
    private val service = bound.service
    /**
     * A getter, so each use reads the provider's current database.
     */
    private val db get() = GlobalContext.get().get<DatabaseProvider>().currentDb

    @After
    fun stop() {
        bound.close()
        radio.close()
        GlobalContext.get().get<DatabaseProvider>().close()
        stopKoin()
    }

    private fun connect() {
        // Returns true here for an address that differs from the current one.
        assertTrue(service.setDeviceAddress(radio.deviceAddress))
        waitFor { service.connectionState() == "CONNECTED" }
    }

    @Test
    fun `setDeviceAddress connects to the radio there, and an address nothing answers leaves it disconnected`() {
        // Closed at once, so nothing answers at its address.
        val silent = RadioStandIn(MyNodeInfo(), emptyList()).apply { close() }.deviceAddress
        assertEquals("DISCONNECTED", service.connectionState())
        assertTrue(service.setDeviceAddress(silent))
        // Allows 300 ms in which a connection attempt could wrongly succeed.
        Thread.sleep(300)
        assertEquals("DISCONNECTED", service.connectionState())
        // Setting the same address again returns false.
        assertFalse(service.setDeviceAddress(silent))
        connect()
    }

    @Test
    fun `on connect the radio's config lands in the node DB and the config data sources`() = runBlocking {
        connect()
        // Connecting sent exactly one config request.
        assertEquals(1, radio.received.count { it.want_config_id != null })
        assertEquals("!0a0b0c0d", service.myId)
        assertEquals(ServiceMyNodeInfo(0x0a0b0c0d, 30200, "stand-in"), service.myNodeInfo)
        // Sorted by num, so 0x11 comes first. The peer's last_heard becomes lastHeard, while the
        // radio's node, which had none, keeps the default.
        assertEquals(
            listOf(ServiceNodeInfo(0x11, MeshUser("!00000011", "Peer", "PR"), lastHeard = 100), ServiceNodeInfo(0x0a0b0c0d, MeshUser("!0a0b0c0d", "Radio", "RA"))),
            service.nodes.sortedBy { (it as ServiceNodeInfo).num },
        )
        assertEquals(0x0a0b0c0d, db.nodeInfoDao().getMyNodeInfo().first()?.myNodeNum)
        // Both nodes were also written to the node table.
        assertEquals(listOf("Peer", "Radio"), db.nodeInfoDao().getAllNodesSnapshot().map { it.longName }.sortedBy { it })
        val radioConfig = GlobalContext.get().get<RadioConfigRepository>()
        assertEquals(LocalConfig(Config.DeviceConfig(), Config.LoRaConfig()), radioConfig.localConfigFlow.first())
        assertEquals(LocalModuleConfig(ModuleConfig.MQTTConfig()), radioConfig.moduleConfigFlow.first())
        assertEquals(listOf("main", "side"), radioConfig.channelSetFlow.first().settings.map { it.name })
    }

    @Test
    fun `send gives the packet an id, writes it to the radio, stores it and returns it en route`() = runBlocking {
        connect()
        // Every read of packetId gives a new id.
        assertNotEquals(service.packetId, service.packetId)
        // The id defaults to 0, so send must assign one; no from is set.
        val direct = DataPacket(to = "!00000011", bytes = "hi".toByteArray(), dataType = PortNum.TEXT_MESSAGE_APP.value, channel = 1)
        // No destination is set, so send fills in the broadcast id; the packet's own id 77 is
        // kept.
        val broadcast = DataPacket(bytes = "all".toByteArray(), dataType = PortNum.TEXT_MESSAGE_APP.value, id = 77)
        service.send(direct)
        service.send(broadcast)
        // send writes the id, status and from into the DataPacket passed in, so they show here
        // after the binder call.
        assertNotEquals(0, direct.id)
        assertEquals(MessageStatus.ENROUTE, direct.status)
        assertEquals("!0a0b0c0d", direct.from)
        assertEquals(DataPacket.ID_BROADCAST, broadcast.to)
        waitFor { radio.received.count { it.packet != null } == 2 }
        // "!00000011" became node number 0x11 and channel 1 is kept; the broadcast went to
        // NODENUM_BROADCAST with id 77.
        assertEquals(
            listOf(
                MeshPacket(to = 0x11, channel = 1, decoded = Data(PortNum.TEXT_MESSAGE_APP, "hi".encodeUtf8()), id = direct.id),
                MeshPacket(to = DataPacket.NODENUM_BROADCAST, decoded = Data(PortNum.TEXT_MESSAGE_APP, "all".encodeUtf8()), id = 77),
            ),
            radio.received.mapNotNull { it.packet },
        )
        // Packets are stored after the radio write, so this polls until both contacts exist.
        waitFor { runBlocking { db.packetDao().getContactKeys().first().size == 2 } }
        val stored = db.packetDao().getContactKeys().first().mapValues { it.value.packet_id to it.value.data.status }
        // A contact key is the channel index followed by the destination id: "1" + "!00000011",
        // and "0" + "^all" for the broadcast on channel 0.
        assertEquals(mapOf("1!00000011" to (direct.id to MessageStatus.ENROUTE), "0^all" to (77 to MessageStatus.ENROUTE)), stored)
    }

    /**
     * Collects every DataPacket the service broadcasts to it; MeshServiceAdminTest uses it too.
     */
    class Receiver : BroadcastReceiver() {
        val packets = mutableListOf<DataPacket>()

        override fun onReceive(context: Context, intent: Intent) {
            // The !! throws if the payload extra is missing.
            packets += intent.getParcelableExtra(ServiceBroadcasts.EXTRA_PAYLOAD, DataPacket::class.java)!!
        }
    }

    @Test
    fun `a data packet from the radio is stored and broadcast to the subscribed receiver`() = runBlocking {
        connect()
        val receiver = Receiver()
        app.registerReceiver(receiver, IntentFilter(ServiceBroadcasts.ACTION_RECEIVED_DATA), Context.RECEIVER_EXPORTED)
        service.subscribeReceiver(app.packageName, Receiver::class.java.name)
        val hello = Data(PortNum.TEXT_MESSAGE_APP, "hello".encodeUtf8())
        radio.send(FromRadio(packet = MeshPacket(from = 0x11, to = 0x0a0b0c0d, decoded = hello, id = 5)))
        // A broadcast from the peer on channel 2.
        radio.send(FromRadio(packet = MeshPacket(from = 0x11, to = DataPacket.NODENUM_BROADCAST, channel = 2, decoded = hello, id = 6)))
        waitFor { receiver.packets.size == 2 }
        // The direct packet keeps the own id as to and is on channel 0, while the broadcast gets
        // ID_BROADCAST on channel 2; both arrive with status RECEIVED.
        assertEquals(
            listOf(
                listOf("!00000011", "!0a0b0c0d", 0, 5, MessageStatus.RECEIVED),
                listOf("!00000011", DataPacket.ID_BROADCAST, 2, 6, MessageStatus.RECEIVED),
            ),
            receiver.packets.map { listOf(it.from, it.to, it.channel, it.id, it.status) },
        )
        assertEquals("hello", String(receiver.packets[0].bytes!!))
        val stored = db.packetDao().getContactKeys().first().mapValues { it.value.packet_id to it.value.read }
        // Received packets are keyed by channel plus sender for a direct message ("0!00000011")
        // and by channel plus "^all" for a broadcast, and both are stored unread.
        assertEquals(mapOf("0!00000011" to (5 to false), "2^all" to (6 to false)), stored)
    }
}

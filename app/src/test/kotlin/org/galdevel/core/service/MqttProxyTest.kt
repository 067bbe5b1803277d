/*
 * Runs the service's MQTT client proxy end to end against a local Mosquitto broker, with proxying
 * enabled in the RadioStandIn's module config. A separate MqttClient subscribed to "mesh/#"
 * watches what reaches the broker. Messages go up from the radio and down from that client in two
 * rounds, the second after a broker restart, and each one is resent until it arrives.
 */
package org.galdevel.core.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.freshDatabaseFile
import org.galdevel.mqtt.Mosquitto
import org.galdevel.mqtt.MqttClient
import org.galdevel.mqtt.MqttConfig
import org.galdevel.mqtt.MqttEndpoint
import org.galdevel.mqtt.MqttMessage
import org.galdevel.proto.FromRadio
import org.galdevel.proto.ModuleConfig
import org.galdevel.proto.MqttClientProxyMessage
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.User
import org.galdevel.radio.RadioStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The MQTT proxy between the radio stand-in and mosquitto, as the radio's MQTT module config asks for it. */
@RunWith(RobolectricTestRunner::class)
class MqttProxyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs in declaration order, before bound below is constructed.
     */
    init {
        freshDatabaseFile()
    }

    private val broker = Mosquitto()
    /**
     * Follows broker because the port is only known once Mosquitto has been built.
     */
    private val mqtt = ModuleConfig.MQTTConfig(true, "127.0.0.1:${broker.port}", "user", "secret", "mesh", proxy_to_client_enabled = true)
    private val radio = RadioStandIn(
        MyNodeInfo(my_node_num = 0x0a0b0c0d),
        listOf(NodeInfo(num = 0x0a0b0c0d, user = User(id = "!0a0b0c0d"))),
        moduleConfig = listOf(ModuleConfig(mqtt = mqtt)),
    )
    private val bound = BoundMeshService(app)
    private val subscriber = MqttClient(MqttConfig(MqttEndpoint("127.0.0.1", broker.port), reconnectDelayMillis = 100))

    @After
    fun stop() {
        runBlocking { subscriber.disconnect() }
        // Detaching the radio and waiting for DISCONNECTED ends the proxy's traffic before the
        // binding, the radio and the broker close.
        bound.service.setDeviceAddress(null)
        waitFor { bound.service.connectionState() == "DISCONNECTED" }
        bound.close()
        radio.close()
        GlobalContext.get().get<DatabaseProvider>().close()
        stopKoin()
        broker.close()
    }

    /** Does [action] every 200 ms until [done]. */
    private fun repeatUntil(action: () -> Unit, done: () -> Boolean) {
        // Counts polls: the action runs when tries is 0, 20, 40 and so on, while done() is checked
        // on every poll.
        var tries = 0
        waitFor { if (tries++ % 20 == 0) action(); done() }
    }

    @Test
    fun `radio messages reach the broker and broker messages reach the radio, also after a broker restart`() = runBlocking {
        val onBroker = CopyOnWriteArrayList<String>()
        subscriber.connect()
        subscriber.subscribe("mesh/#")
        // UNDISPATCHED runs the block on this thread up to its first suspension, so collection has
        // begun before launch returns. The list is copy-on-write because the IO thread appends
        // while the test thread reads.
        launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { subscriber.messages.collect { onBroker += it.topic + " " + it.payload.toByteArray().decodeToString() } }
        bound.service.setDeviceAddress(radio.deviceAddress)
        for (round in 1..2) {
            // Round 2 restarts the broker, so both directions must recover through reconnects.
            if (round == 2) broker.stop().also { broker.start() }
            repeatUntil({ radio.send(FromRadio(mqttClientProxyMessage = MqttClientProxyMessage("mesh/up", text = "up $round"))) }) {
                "mesh/up up $round" in onBroker
            }
            val down = MqttClientProxyMessage("mesh/down", "down $round".encodeUtf8())
            // runCatching swallows publish failures while the subscriber is still reconnecting,
            // which leaves the next try to resend.
            repeatUntil({ runBlocking { runCatching { subscriber.publish(MqttMessage(down.topic, down.data_!!.toByteArray())) } } }) {
                radio.received.any { it.mqttClientProxyMessage == down }
            }
        }
        // The collector never completes by itself, and runBlocking waits for its children.
        coroutineContext.cancelChildren()
    }
}

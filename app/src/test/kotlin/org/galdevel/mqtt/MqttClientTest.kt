/*
 * Runs MqttClient against a real mosquitto that each test instance starts in its constructor and
 * @After shuts down, so tests share no broker state. The short reconnect delay and ack timeout
 * keep the waits below inside their timeouts.
 */
package org.galdevel.mqtt

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The client against a real broker (mosquitto). */
class MqttClientTest {
    private val broker = Mosquitto()

    private fun client(username: String? = null, password: String? = null) = MqttClient(
        MqttConfig(MqttEndpoint("127.0.0.1", broker.port), username = username, password = password, reconnectDelayMillis = 100, ackTimeoutMillis = 2_000),
    )

    @After
    fun stop() = broker.close()

    @Test
    fun `connects, receives its own messages and gets the QoS 1 and 2 acks`() = runBlocking {
        val client = client("user", "secret")
        client.connect()
        assertEquals(ConnectionState.Connected, client.connectionState.value)
        // A t/# subscription granted QoS 2 lets each of the client's own messages come back at the
        // QoS it was sent with.
        assertEquals(ReasonCode.GRANTED_QOS_2, client.subscribe("t/#", QoS.EXACTLY_ONCE))
        // UNDISPATCHED runs the collection at once up to its first suspension, so it is already
        // collecting when the first publish goes out.
        val received = async(start = CoroutineStart.UNDISPATCHED) { client.messages.take(3).toList() }
        val sent = QoS.entries.map {
            MqttMessage("t/$it", "m$it".encodeToByteArray(), it, properties = PublishProperties("text/plain", listOf("k" to "v")))
        }
        assertEquals(List(3) { ReasonCode.SUCCESS }, sent.map { client.publish(it) })
        // The three messages may arrive in any order, so they are sorted by QoS before the
        // comparison.
        assertEquals(sent, withTimeout(2_000) { received.await() }.sortedBy { it.qos })
        client.disconnect()
    }

    @Test
    fun `reconnects after the broker drops it, but not after an intentional disconnect`() = runBlocking {
        val client = client()
        client.connect()
        // Killing the broker process closes the socket without an MQTT DISCONNECT, which the
        // client treats as a drop.
        broker.stop()
        withTimeout(2_000) { client.connectionState.first { it is ConnectionState.Reconnecting } }
        broker.start()
        withTimeout(5_000) { client.connectionState.first { it == ConnectionState.Connected } }
        client.disconnect()
        // 300 ms spans three reconnect delays, so a reconnect still running would have changed the
        // state by now.
        delay(300)
        assertEquals(ConnectionState.Disconnected.Idle, client.connectionState.value)
        // Disconnecting while reconnecting ends the reconnecting too.
        client.connect()
        broker.stop()
        withTimeout(2_000) { client.connectionState.first { it is ConnectionState.Reconnecting } }
        client.disconnect()
        // The broker is back before the check, so a reconnect loop that outlived disconnect would
        // reach Connected here.
        broker.start()
        delay(300)
        assertEquals(ConnectionState.Disconnected.Idle, client.connectionState.value)
    }

    @Test
    fun `bad credentials surface as ConnectionRejected`() = runBlocking {
        val client = client("user", "wrong")
        val error = runCatching { client.connect() }.exceptionOrNull()!!.toMqttException()
        assertTrue(error is MqttException.ConnectionRejected)
        // Mosquitto may refuse bad credentials with either code, so both are accepted.
        assertTrue(error.reasonCode in setOf(ReasonCode.BAD_USER_NAME_OR_PASSWORD, ReasonCode.NOT_AUTHORIZED))
        assertTrue((client.connectionState.value as ConnectionState.Disconnected).reason is MqttException.ConnectionRejected)
    }
}

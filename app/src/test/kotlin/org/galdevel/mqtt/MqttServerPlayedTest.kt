/*
 * Plays the broker with raw sockets: broker opens a loopback ServerSocket, and a thread serves its
 * accepted connections with one script each, in order. Scripts read the client's packets whole and
 * write hand-built ones assembled by bytes, so each field appears here as MQTT 5 encodes it.
 * Auto-reconnect is off, so any further connection comes from the redirect handling alone.
 */
package org.galdevel.mqtt

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.io.bytestring.ByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

/** Enhanced auth and server redirect, which mosquitto does not send: the test plays the broker. */
class MqttServerPlayedTest {
    /** Ints as bytes, Strings as MQTT strings (two-byte length first). */
    private fun bytes(vararg parts: Any): ByteArray =
        parts.flatMap { if (it is String) listOf(0, it.length) + it.map(Char::code) else listOf(it as Int) }.map { it.toByte() }.toByteArray()

    /**
     * Writes the fixed header byte, the remaining length as one byte, then the body; send(0x20, 0,
     * 0, 0) gives 20 03 00 00 00, a CONNACK with no session, reason 0 and no properties.
     */
    private fun Socket.send(header: Int, vararg body: Any) = getOutputStream().write(bytes(header, bytes(*body).size) + bytes(*body))

    /** One whole packet from the client, or null at its end. */
    private fun Socket.read(): ByteArray? {
        val input = getInputStream()
        val header = input.read().takeIf { it >= 0 } ?: return null
        val length = input.read() // packets here stay under 128 bytes
        return bytes(header, length) + input.readNBytes(length)
    }

    /** A broker on a localhost port that serves its connections with [scripts], one each, in order. */
    private fun broker(vararg scripts: (Socket) -> Unit) = ServerSocket(0, 5, InetAddress.getLoopbackAddress()).also { server ->
        thread { scripts.forEach { script -> server.accept().use(script) } }
    }

    private fun config(port: Int) = MqttConfig(MqttEndpoint("127.0.0.1", port), autoReconnect = false, reconnectDelayMillis = 50, ackTimeoutMillis = 2_000)

    @Test
    fun `an auth challenge reaches authChallenges and the answer completes the connect`() = runBlocking {
        var answer: ByteArray? = null
        val server = broker({ s ->
            s.read()
            // An AUTH with reason 0x18, continue authentication, and 8 property bytes: 0x15 method
            // "M" and 0x16 data "c", each taking 1 + 2 + 1 bytes.
            s.send(0xF0, 0x18, 8, 0x15, "M", 0x16, "c")
            answer = s.read()
            s.send(0x20, 0, 0, 0)
            // Waits for the client's next packet or the stream's end, keeping the socket open
            // until the client disconnects.
            s.read()
        })
        val client = MqttClient(config(server.localPort).copy(authenticationMethod = "M"))
        val challenges = mutableListOf<AuthChallenge>()
        // UNDISPATCHED puts the collector in place before connect can receive the challenge.
        val answering = launch(start = CoroutineStart.UNDISPATCHED) {
            client.authChallenges.collect { challenges += it; client.authenticate(ByteString("r".encodeToByteArray())) }
        }
        client.connect()
        assertEquals(ConnectionState.Connected, client.connectionState.value)
        assertEquals(listOf(AuthChallenge(ReasonCode.CONTINUE_AUTHENTICATION, "M", ByteString("c".encodeToByteArray()))), challenges)
        // The reply carries method M with data "r": reason byte, property length and 8 property
        // bytes make the remaining length 10.
        assertArrayEquals(bytes(0xF0, 10, 0x18, 8, 0x15, "M", 0x16, "r"), answer)
        answering.cancel()
        client.disconnect()
        server.close()
    }

    @Test
    fun `a server reference in CONNACK or DISCONNECT sends the client to the named server`() = runBlocking {
        val served = Collections.synchronizedList(mutableListOf<String>())
        val second = broker({ s -> s.read(); served += "second"; s.send(0x20, 0, 0, 0); s.read() })
        val ref = "127.0.0.1:${second.localPort}"
        // CONNACK with reason 0x9C, use another server, and a Server Reference property (0x1C) of
        // 1 + 2 + ref.length bytes.
        val moved = broker({ s -> s.read(); served += "moved"; s.send(0x20, 0, 0x9C, 3 + ref.length, 0x1C, ref) })
        val first = broker({ s ->
            s.read()
            served += "first"
            s.send(0x20, 0, 0, 0)
            // After accepting the client, the first broker sends DISCONNECT with reason 0x9D,
            // server moved, naming the moved broker.
            s.send(0xE0, 0x9D, 3 + "127.0.0.1:${moved.localPort}".length, 0x1C, "127.0.0.1:${moved.localPort}")
            s.read()
        })
        val client = MqttClient(config(first.localPort))
        client.connect()
        // All three brokers must have been reached, first through second, before the state is
        // checked.
        withTimeout(3_000) { while (served.size < 3) delay(10) }
        withTimeout(3_000) { client.connectionState.first { it == ConnectionState.Connected } }
        assertEquals(listOf("first", "moved", "second"), served)
        client.disconnect()
        listOf(first, moved, second).forEach(ServerSocket::close)
    }
}

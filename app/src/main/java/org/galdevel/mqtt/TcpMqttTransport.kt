/*
 * Carries MQTT packets over one java.net.Socket. connect opens it with a 10 s timeout, send writes
 * whole packets, and receive reassembles one packet per call for the read loop. The socket is
 * created with the instance and never replaced, so each connection needs a new transport.
 */
package org.galdevel.mqtt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.Socket

/** [MqttTransport] over a plain TCP socket; [receive] reads one whole packet by its fixed header (§2.1). */
public class TcpMqttTransport : MqttTransport {
    private val socket = Socket()

    override val isConnected: Boolean get() = socket.isConnected && !socket.isClosed

    override suspend fun connect(endpoint: MqttEndpoint): Unit = withContext(Dispatchers.IO) {
        socket.connect(InetSocketAddress(endpoint.host, endpoint.port), 10_000)
        // Turns off Nagle's algorithm so that small packets such as PINGREQ go out at once.
        socket.tcpNoDelay = true
    }

    override suspend fun send(bytes: ByteArray): Unit = withContext(Dispatchers.IO) {
        val out = socket.getOutputStream()
        // Each packet goes out in a single write while the stream's monitor is held.
        synchronized(out) { out.write(bytes) }
    }

    override suspend fun receive(): ByteArray? = withContext(Dispatchers.IO) {
        val input = socket.getInputStream()
        val packet = ByteArrayOutputStream()
        var length = 0
        var shift = 0
        var b = input.read()
        // A -1 before the first byte means the stream ended between packets. A null return makes
        // the read loop treat the connection as closed by the broker.
        if (b < 0) return@withContext null
        do {
            packet.write(b)
            b = input.read()
            if (b < 0) return@withContext null
            length = length or ((b and 0x7F) shl shift)
            shift += 7
        } while (b and 0x80 != 0)
        packet.write(b)
        // readNBytes returns fewer bytes only at end of stream. The header bytes already written
        // stay in the result so that PacketReader can parse the fixed header again.
        val body = input.readNBytes(length)
        if (body.size < length) null else packet.apply { write(body) }.toByteArray()
    }

    override suspend fun close(): Unit = socket.close()
}

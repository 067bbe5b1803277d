/*
 * An accept thread hands each socket to its own daemon thread, which decodes length-prefixed
 * ToRadio messages until the stream fails and then drops the socket from clients. Send and config
 * answers lock on a socket's stream, so their messages never interleave.
 */
package org.galdevel.radio

import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.galdevel.proto.Channel
import org.galdevel.proto.Config
import org.galdevel.proto.FromRadio
import org.galdevel.proto.ModuleConfig
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.ToRadio

/**
 * Stand-in for the radio, a device: a TCP server on this machine's loopback address that speaks the app's TCP
 * transport (each ToRadio and FromRadio as a 4-byte length and its bytes). It keeps a node identity ([myInfo]), the
 * nodes it knows ([nodes]) and its config parts, module config and channels; it answers a config request
 * (want_config_id) with all of them and then config_complete_id, records each ToRadio it receives in [received], and
 * sends what [send] is given to every connected app.
 */
class RadioStandIn(
    val myInfo: MyNodeInfo,
    val nodes: List<NodeInfo>,
    val config: List<Config> = emptyList(),
    val moduleConfig: List<ModuleConfig> = emptyList(),
    val channels: List<Channel> = emptyList(),
) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = ConcurrentHashMap<Socket, DataOutputStream>()

    val received: MutableList<ToRadio> = CopyOnWriteArrayList()

    /** The device address the app's setDeviceAddress takes for this radio. */
    val deviceAddress: String = "t${server.inetAddress.hostAddress}:${server.localPort}"

    init {
        thread(isDaemon = true, name = "radio-stand-in") {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    private fun serve(socket: Socket) = runCatching {
        socket.use {
            val input = DataInputStream(socket.getInputStream())
            val output = DataOutputStream(socket.getOutputStream()).also { clients[socket] = it }
            while (true) {
                val toRadio = ToRadio.ADAPTER.decode(ByteArray(input.readInt()).also(input::readFully))
                received += toRadio
                toRadio.want_config_id?.let { id -> configAnswer(id).forEach { write(output, it) } }
            }
        }
    }.also { clients.remove(socket) }

    private fun configAnswer(id: Int): List<FromRadio> = listOf(FromRadio(my_info = myInfo)) +
        nodes.map { FromRadio(node_info = it) } +
        config.map { FromRadio(config = it) } +
        moduleConfig.map { FromRadio(moduleConfig = it) } +
        channels.map { FromRadio(channel = it) } +
        FromRadio(config_complete_id = id)

    fun send(fromRadio: FromRadio) = clients.values.forEach { runCatching { write(it, fromRadio) } }

    private fun write(output: DataOutputStream, fromRadio: FromRadio) = synchronized(output) {
        val bytes = fromRadio.encode()
        output.writeInt(bytes.size)
        output.write(bytes)
        output.flush()
    }

    override fun close() {
        server.close()
        clients.keys.forEach(Socket::close)
    }
}

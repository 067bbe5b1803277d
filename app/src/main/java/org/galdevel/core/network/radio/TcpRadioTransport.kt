/*
 * Connects to a radio over TCP on a coroutine started at construction and reads length-framed
 * messages until the link ends, passing each to handleFromRadio. The output field links reading
 * and writing: it is null until the connect succeeds, so sends made earlier are dropped.
 */
package org.galdevel.core.network.radio

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.RadioTransport

/**
 * The radio over TCP at [address] (`host:port`). Each ToRadio and FromRadio travels as its length (4 bytes, big
 * endian) and then its bytes. A radio that does not answer, or that drops the link, is reported disconnected.
 */
class TcpRadioTransport(
    private val address: String,
    private val service: RadioInterfaceService,
    dispatchers: CoroutineDispatchers,
) : RadioTransport {
    private val socket = Socket()
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    @Volatile private var output: DataOutputStream? = null

    @Volatile private var closed = false

    init {
        scope.launch { connectAndRead() }
    }

    private suspend fun connectAndRead() {
        runCatching {
            socket.use {
                // The port is the text after the last colon, so "host:4403" gives host "host" and
                // port 4403; a missing or non-numeric port throws, and runCatching turns that into
                // a disconnect.
                socket.connect(InetSocketAddress(address.substringBeforeLast(':'), address.substringAfterLast(':').toInt()))
                val input = DataInputStream(socket.getInputStream())
                output = DataOutputStream(socket.getOutputStream())
                // Announced only after both streams exist, so the service may send at once.
                service.onConnect()
                // Ends only by an exception, such as end of stream, a closed socket or a negative
                // length, after which socket.use closes the socket.
                while (true) service.handleFromRadio(ByteArray(input.readInt()).also(input::readFully))
            }
        }
        // After close() the service has moved on and reports the state itself.
        if (!closed) service.onDisconnect()
    }

    /** A failed write is left to the reader, which sees the link gone. */
    override fun handleSendToRadio(bytes: ByteArray) {
        val out = output ?: return
        try {
            // Locking the stream keeps one frame's length and bytes together when two threads send
            // at once.
            synchronized(out) {
                out.writeInt(bytes.size)
                out.write(bytes)
                out.flush()
            }
        } catch (_: IOException) {
        }
    }

    override fun close() {
        // Set before the socket is closed, so the read that this unblocks ends without reporting a
        // disconnect.
        closed = true
        socket.close()
        scope.cancel()
    }
}

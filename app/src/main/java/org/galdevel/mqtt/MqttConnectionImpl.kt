/*
 * Runs one MQTT v5 session over a transport made from the config. connect writes CONNECT, starts
 * readLoop and waits for the CONNACK that handle passes over through connAck. readLoop then routes
 * every inbound packet: it completes the per-packet-id deferreds in acks that publish and
 * subscribe wait on, and it emits messages, auth challenges and redirects to the shared flows.
 * keepAlive runs beside it. Every ending goes through drop, which runs only once, fails every
 * waiter, closes the transport and cancels both loops. Endings include a refusal, a timeout, a
 * broker DISCONNECT, end of stream, a missed PINGRESP and disconnect.
 */
package org.galdevel.mqtt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.io.bytestring.ByteString
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException

/**
 * An MQTT v5 connection over an [MqttTransport]: CONNECT/CONNACK with enhanced authentication, PUBLISH in
 * and out at QoS 0/1/2, SUBSCRIBE, keep-alive and DISCONNECT. It is used once: after a drop a new one is made.
 */
internal class MqttConnectionImpl(private val config: MqttConfig) : MqttConnection {
    /**
     * Made once per instance, and an instance serves one connection, so every reconnect also gets
     * a fresh transport.
     */
    private val transport = config.transportFactory()
    private val logging = MqttLoggerInternal(config.logger, config.logLevel)
    /**
     * Holds readLoop and keepAlive. SupervisorJob stops a failure in one from cancelling the
     * other, and drop cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by the first drop. Later drops return at once, and disconnect skips sending DISCONNECT
     * once it is set.
     */
    private val closed = AtomicBoolean()
    /**
     * Completed by handle with the CONNACK reader, or completed exceptionally by drop. In the
     * second case connect's wait throws at once instead of running out the timeout.
     */
    private val connAck = CompletableDeferred<PacketReader>()
    /**
     * Maps a packet id to the waiter for its PUBACK, PUBREC, PUBCOMP or SUBACK. publish and
     * subscribe share this one id space. Entries are removed when the answer arrives, and an
     * answer for an id not present is ignored.
     */
    private val acks = ConcurrentHashMap<Int, CompletableDeferred<ReasonCode>>()
    /**
     * Ids of inbound QoS 2 messages that were delivered but not yet released by PUBREL.
     */
    private val inboundQos2 = ConcurrentHashMap.newKeySet<Int>()
    private val lastPacketId = AtomicInteger()

    /**
     * Set when a PINGREQ goes out and cleared by any inbound packet, so every packet counts as a
     * sign that the broker is alive.
     */
    @Volatile private var pingOutstanding = false

    override val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected.Idle)
    /**
     * These flows have no replay and no buffer. emit suspends the read loop until every collector
     * has taken the value, and with no collector the value is lost.
     */
    override val incomingMessages = MutableSharedFlow<MqttMessage>()
    override val authChallenges = MutableSharedFlow<AuthChallenge>()
    override val serverRedirect = MutableSharedFlow<ServerRedirect>()

    /** Connects to [endpoint]; a refusing CONNACK throws [MqttConnectionException] with its code and Server Reference. */
    suspend fun connect(endpoint: MqttEndpoint) {
        connectionState.value = ConnectionState.Connecting
        try {
            transport.connect(endpoint)
            // Connect Flags are 0x80 for a user name, 0x40 for a password and always 0x02 (Clean
            // Start), so with both credentials the byte is 0xC2. The properties carry only the
            // authentication pair. User name and password follow the client id in that order.
            transport.send(
                PacketWriter().string("MQTT").byte(5)
                    .byte((if (config.username != null) 0x80 else 0) or (if (config.password != null) 0x40 else 0) or 0x02)
                    .short(config.keepAliveSeconds)
                    .properties { authProperties(config.authenticationMethod, config.authenticationData) }
                    .string(config.clientId)
                    .apply { config.username?.let(::string) }
                    .apply { config.password?.let(::string) }
                    .packet(0x10),
            )
            // The read loop must start before the wait, because only handle completes connAck.
            scope.launch { readLoop() }
            // Waits at most ackTimeoutMillis, and a drop during the wait throws its exception
            // here.
            val ack = await { connAck.await() }
            ack.byte() // Connect Acknowledge Flags
            val code = ReasonCode.from(ack.byte())
            val props = ack.properties()
            // Codes from 0x80 up are refusals. The Reason String (0x1F) becomes the message and
            // the Server Reference (0x1C) goes along with the exception.
            if (code.value >= 0x80) {
                throw MqttConnectionException(code, props[0x1F] as String? ?: "Connection refused: $code", serverReference = props[0x1C] as String?)
            }
            // A Server Keep Alive (0x13) overrides the requested value. For example, 30 gives a
            // PINGREQ every 30 000 ms, and 0 starts no keep-alive.
            val keepAlive = props[0x13] as Int? ?: config.keepAliveSeconds
            if (keepAlive > 0) scope.launch { keepAlive(keepAlive * 1000L) }
            log(MqttLogLevel.INFO, "Connected to $endpoint")
            // A drop right after CONNACK has already set Disconnected, which stays.
            connectionState.compareAndSet(ConnectionState.Connecting, ConnectionState.Connected)
        } catch (e: Throwable) {
            // Every failure, including the refusal thrown above, closes the connection before the
            // caller sees it. drop does nothing if the read loop got there first.
            drop(e.toMqttException())
            throw e
        }
    }

    /** Publishes [message]; returns the PUBACK or PUBCOMP reason code, [ReasonCode.SUCCESS] at QoS 0. */
    suspend fun publish(message: MqttMessage): ReasonCode {
        // QoS 0 carries no packet id, and 0 also serves as the QoS 0 marker below.
        val id = if (message.qos == QoS.AT_MOST_ONCE) 0 else nextPacketId()
        val packet = PacketWriter().string(message.topic)
            .apply { if (id != 0) short(id) }
            .properties {
                message.properties.contentType?.let { byte(0x03).string(it) }
                message.properties.userProperties.forEach { (name, value) -> byte(0x26).string(name).string(value) }
            }
            .bytes(message.payload.toByteArray())
            .packet(0x30 or (message.qos.value shl 1) or (if (message.retain) 1 else 0))
        // also runs send before the value is returned, so a QoS 0 publish ends once the bytes are
        // handed to the transport.
        if (id == 0) return ReasonCode.SUCCESS.also { transport.send(packet) }
        // Registered before sending so that a fast PUBACK or PUBREC finds its waiter.
        val ack = CompletableDeferred<ReasonCode>().also { acks[id] = it }
        transport.send(packet)
        if (message.qos == QoS.AT_LEAST_ONCE) return await(publishQos1Ack(ack))
        val pubRec = await(publishQos2PubRec(ack))
        // A failing PUBREC ends the exchange without a PUBREL.
        if (pubRec.value >= 0x80) return pubRec
        // Replaces the PUBREC entry under the same id before PUBREL goes out. The header 0x62 is
        // type 6 with its required flag bit.
        val pubComp = CompletableDeferred<ReasonCode>().also { acks[id] = it }
        transport.send(PacketWriter().short(id).packet(0x62))
        return await(publishQos2PubComp(pubComp))
    }

    /** Subscribes to [topicFilter]; returns the SUBACK reason code (the granted QoS on success). */
    suspend fun subscribe(topicFilter: String, qos: QoS): ReasonCode {
        // Draws from the same counter as publish.
        val id = nextPacketId()
        val ack = CompletableDeferred<ReasonCode>().also { acks[id] = it }
        // The body is the packet id, an empty property block (0), one topic filter and an options
        // byte that holds only the QoS. 0x82 is SUBSCRIBE with its required flags.
        transport.send(PacketWriter().short(id).byte(0).string(topicFilter).byte(qos.value).packet(0x82))
        return await(subscribeAck(ack))
    }

    /** Answers an auth challenge with AUTH, Continue Authentication (§4.12). */
    suspend fun authenticate(authenticationData: ByteString?) {
        // Sends the reason code, then a property block with the configured method and the new
        // data, under header 0xF0.
        transport.send(
            PacketWriter().byte(ReasonCode.CONTINUE_AUTHENTICATION.value)
                .properties { authProperties(config.authenticationMethod, authenticationData) }
                .packet(0xF0),
        )
    }

    /** Sends DISCONNECT, Normal disconnection, and closes; the state becomes [ConnectionState.Disconnected.Idle]. */
    suspend fun disconnect() {
        // Header 0xE0 with an empty body, where the omitted reason code means Normal
        // disconnection. A send failure is ignored so that drop still runs.
        if (!closed.get()) runCatching { transport.send(PacketWriter().packet(0xE0)) }
        drop(null)
    }

    /**
     * Writes Authentication Method (0x15) and Authentication Data (0x16), each only when it is
     * present.
     */
    private fun PacketWriter.authProperties(method: String?, data: ByteString?) {
        method?.let { byte(0x15).string(it) }
        data?.let { byte(0x16).binary(it.toByteArray()) }
    }

    /**
     * Yields 1 to 65535 and never 0, which publish reserves for QoS 0. Counter 0 gives 1, counter
     * 65534 gives 65535, and counter 65535 gives 1 again.
     */
    private fun nextPacketId() = (lastPacketId.getAndIncrement() and 0xFFFF) % 0xFFFF + 1

    /**
     * A timeout becomes a ProtocolError, while an exceptional completion from drop passes through
     * as its own exception.
     */
    private suspend fun <T> await(wait: suspend CoroutineScope.() -> T): T =
        withTimeoutOrNull(config.ackTimeoutMillis, wait)
            ?: throw MqttException.ProtocolError(ReasonCode.UNSPECIFIED_ERROR, "No acknowledgement within ${config.ackTimeoutMillis} ms")

    private suspend fun readLoop() {
        val error = try {
            // When receive returns null for end of stream, the loop breaks, and that counts as the
            // broker closing the connection.
            while (true) handle(PacketReader(transport.receive() ?: break))
            MqttException.ConnectionLost(ReasonCode.UNSPECIFIED_ERROR, "Connection closed by the broker")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.toMqttException()
        }
        // Reached on end of stream or on any failure, including the ConnectionLost that handle
        // throws for a broker DISCONNECT.
        drop(error)
    }

    private suspend fun handle(p: PacketReader) {
        pingOutstanding = false
        when (p.type) {
            // CONNACK is passed over unread, and connect reads its flags, code and properties.
            2 -> connAck.complete(p)
            3 -> receive(p)
            // The reason code follows the id. An ack for an id that nobody waits on is dropped.
            4, 5, 7 -> p.short().let { id -> acks.remove(id)?.complete(p.reasonCode()) } // PUBACK, PUBREC, PUBCOMP
            // Forgetting the id lets a later PUBLISH with the same id be delivered again. The
            // reply 0x70 is PUBCOMP.
            6 -> p.short().let { id -> // PUBREL
                inboundQos2.remove(id)
                transport.send(PacketWriter().short(id).packet(0x70))
            }
            9 -> p.short().let { id -> // SUBACK
                p.properties()
                acks.remove(id)?.complete(p.reasonCode())
            }
            // The reset of pingOutstanding above is the whole effect of a PINGRESP.
            13 -> Unit // PINGRESP
            14 -> { // DISCONNECT
                // DISCONNECT puts its reason code before its properties.
                val code = p.reasonCode()
                val props = p.properties()
                (props[0x1C] as String?)?.let { serverRedirect.emit(ServerRedirect(code, it)) }
                // Throwing ends readLoop, which then drops with this exception after any redirect
                // has been emitted.
                throw MqttException.ConnectionLost(code, props[0x1F] as String? ?: "Disconnected by the broker: $code")
            }
            15 -> { // AUTH
                val code = p.reasonCode()
                val props = p.properties()
                // Authentication Data is cast to ByteArray because PacketReader reads 0x16 as
                // binary.
                authChallenges.emit(AuthChallenge(code, props[0x15] as String?, (props[0x16] as ByteArray?)?.let(::ByteString)))
            }
            else -> throw MqttException.ProtocolError(ReasonCode.PROTOCOL_ERROR, "Unexpected packet type ${p.type}")
        }
    }

    /** An incoming PUBLISH: delivered once, then acknowledged by its QoS (§4.3). */
    private suspend fun receive(p: PacketReader) {
        // Bits 1 and 2 of the flags give the QoS. For example, header 0x34 has flags 4 and QoS 2.
        // A value of 3 has no entry and throws, which ends the connection.
        val qos = QoS.entries[(p.flags shr 1) and 3]
        val topic = p.string()
        val id = if (qos == QoS.AT_MOST_ONCE) 0 else p.short()
        val props = p.properties()
        // PacketReader returns User Properties as a list of name/value pairs.
        @Suppress("UNCHECKED_CAST")
        val properties = PublishProperties(props[0x03] as String?, props[0x26] as List<Pair<String, String>>? ?: emptyList())
        // The payload is everything left after the properties, and the retain flag is bit 0.
        val message = MqttMessage(topic, ByteString(p.bytes(p.remaining())), qos, p.flags and 1 != 0, properties)
        // A resent QoS 2 PUBLISH whose PUBREL has not come yet is acknowledged again but not delivered again.
        if (qos != QoS.EXACTLY_ONCE || inboundQos2.add(id)) incomingMessages.emit(message)
        // The ack is PUBACK (0x40) for QoS 1 or PUBREC (0x50) for QoS 2, sent only after emit
        // returns.
        if (qos != QoS.AT_MOST_ONCE) transport.send(PacketWriter().short(id).packet(if (qos == QoS.AT_LEAST_ONCE) 0x40 else 0x50))
    }

    /** Sends PINGREQ every [intervalMillis]; a PINGREQ still unanswered at the next one drops the connection. */
    private suspend fun keepAlive(intervalMillis: Long) {
        while (true) {
            delay(intervalMillis)
            // The previous PINGREQ got no packet back within a whole interval.
            if (pingOutstanding) return drop(MqttException.ConnectionLost(ReasonCode.KEEP_ALIVE_TIMEOUT, "No PINGRESP"))
            pingOutstanding = true
            transport.send(PacketWriter().packet(0xC0))
        }
    }

    /** Ends the connection once: fails what waits on it, closes the transport and publishes Disconnected([error]). */
    private suspend fun drop(error: MqttException?) {
        // Only the first caller passes, so concurrent endings from readLoop, keepAlive, connect
        // and disconnect run this body once.
        if (!closed.compareAndSet(false, true)) return
        // A null error is an intended disconnect. Waiters still fail, with SUCCESS as the code.
        val lost = error ?: MqttException.ConnectionLost(ReasonCode.SUCCESS, "Disconnected")
        // Failing connAck and every pending ack wakes connect, publish and subscribe at once
        // instead of leaving them to time out.
        connAck.completeExceptionally(lost)
        acks.values.forEach { it.completeExceptionally(lost) }
        // A close failure is ignored so that the state still changes.
        runCatching { transport.close() }
        if (error != null) log(MqttLogLevel.WARN, "Connection lost: ${error.message}", error)
        // Set before cancel, so collectors see the final state even when drop runs inside a loop
        // that is about to be cancelled.
        connectionState.value = ConnectionState.Disconnected(error)
        // Cancels readLoop and keepAlive, including whichever one called drop.
        scope.cancel()
    }

    private fun log(level: MqttLogLevel, message: String, throwable: Throwable? = null) {
        // Level filtering goes through logging, and the tag is always MqttConnectionImpl.
        if (logging.isEnabled(level)) config.logger?.log(level, "MqttConnectionImpl", message, throwable)
    }
}

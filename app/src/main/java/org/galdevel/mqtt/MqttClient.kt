/*
 * Hides a series of MqttConnectionImpl instances behind one long-lived client, whose state,
 * message and auth flows can be collected across reconnects. open creates a connection, starts
 * forwarder coroutines under a per-connection Job, connects while following CONNACK redirects,
 * replays the remembered subscriptions and only then starts the state forwarder. closeConnection
 * cancels that Job before disconnecting. connect, disconnect, startReconnect and
 * handleServerRedirect all go through open and closeConnection, and intentionalDisconnect records
 * whether the last disconnect was requested.
 */
package org.galdevel.mqtt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.io.bytestring.ByteString
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * MQTT v5 client. Each connection's flows are forwarded into the client's own, which outlive the
 * connections; after an unintended drop it reconnects when [MqttConfig.autoReconnect] is set, and it
 * follows Server References of CONNACK and DISCONNECT (§4.11).
 */
public class MqttClient(public val config: MqttConfig) {
    /**
     * The SupervisorJob keeps one failed forwarder or reconnect coroutine from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Internal so that the forwarders, which are handed this client, can write into it.
     */
    internal val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected.Idle)
    /**
     * Up to 64 messages are buffered for slow collectors before emit suspends; with no replay, a
     * message emitted while nobody collects is dropped.
     */
    internal val _messages = MutableSharedFlow<MqttMessage>(extraBufferCapacity = 64)
    /**
     * Eight challenges are buffered; with no replay, a challenge emitted before anyone collects is
     * lost.
     */
    internal val _authChallenges = MutableSharedFlow<AuthChallenge>(extraBufferCapacity = 8)

    /** The client's state; [ConnectionState.Disconnected.Idle] before the first connect. */
    public val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /** Messages received on the subscriptions. */
    public val messages: SharedFlow<MqttMessage> = _messages.asSharedFlow()

    /** AUTH challenges of enhanced authentication; collect before [connect] and answer with [authenticate]. */
    public val authChallenges: SharedFlow<AuthChallenge> = _authChallenges.asSharedFlow()

    /**
     * Cleared by connect and set first thing by disconnect, so the flag is already true while the
     * reconnect job and connection are being torn down.
     */
    @Volatile internal var intentionalDisconnect: Boolean = false

    /**
     * Starts at the configured endpoint and is replaced by every followed Server Reference, so
     * later reconnects go to the last redirect target rather than back to config.endpoint.
     */
    @Volatile private var endpoint = config.endpoint

    /**
     * Null whenever no connection is open; current() turns that into ConnectionLost.
     */
    @Volatile private var connection: MqttConnectionImpl? = null

    /**
     * Parent of the current connection's forwarder coroutines; cancelling it stops them all
     * together.
     */
    @Volatile private var forwarders: Job? = null

    @Volatile private var reconnectJob: Job? = null

    /** The subscriptions made so far; each connection makes them again, since each starts a clean session. */
    private val subscriptions = ConcurrentHashMap<String, QoS>()

    /** Connects; a failure is rethrown as it came (see [toMqttException]) and left in [connectionState]. */
    public suspend fun connect() {
        // Stops a running reconnect loop first so that its own open cannot race this one.
        reconnectJob?.cancelAndJoin()
        intentionalDisconnect = false
        _connectionState.value = ConnectionState.Connecting
        try {
            open()
        } catch (e: Throwable) {
            // Throwable is caught, so a cancelled caller also leaves Disconnected in the state; e
            // itself is rethrown unchanged.
            _connectionState.value = ConnectionState.Disconnected(e.toMqttException())
            throw e
        }
    }

    /** Publishes [message]; returns the PUBACK or PUBCOMP reason code, [ReasonCode.SUCCESS] at QoS 0. */
    public suspend fun publish(message: MqttMessage): ReasonCode = current().publish(message)

    /** Subscribes to [topicFilter]; returns the SUBACK reason code (the granted QoS on success). */
    public suspend fun subscribe(topicFilter: String, qos: QoS = QoS.AT_MOST_ONCE): ReasonCode =
        current().subscribe(topicFilter, qos).also { subscriptions[topicFilter] = qos }

    /** Answers an [AuthChallenge] with [authenticationData] under [MqttConfig.authenticationMethod]. */
    public suspend fun authenticate(authenticationData: ByteString?): Unit = current().authenticate(authenticationData)

    /** Disconnects on purpose: no reconnect follows. */
    public suspend fun disconnect() {
        intentionalDisconnect = true
        reconnectJob?.cancelAndJoin()
        closeConnection()
        // Idle rather than Disconnected with a reason, since nothing failed.
        _connectionState.value = ConnectionState.Disconnected.Idle
    }

    /** Starts reconnecting unless that already runs: a closed connection is replaced after [MqttConfig.reconnectDelayMillis]. */
    @Synchronized
    internal fun startReconnect() {
        // Together with @Synchronized, this check makes concurrent callers start only one loop.
        if (reconnectJob?.isActive == true) return
        reconnectJob = scope.launch {
            // Captures why the connection dropped before closeConnection, so the first
            // Reconnecting state can report it; the value is null if the state was not
            // Disconnected.
            var lastError = (_connectionState.value as? ConnectionState.Disconnected)?.reason
            closeConnection()
            var attempt = 0
            while (true) {
                // Attempts count from 1; after two failed opens the state is Reconnecting(3,
                // lastError).
                _connectionState.value = ConnectionState.Reconnecting(++attempt, lastError)
                // The same delay comes before every attempt, including the first.
                delay(config.reconnectDelayMillis)
                try {
                    // A successful open ends the loop, and the new connection's state forwarder
                    // then drives the state.
                    return@launch open()
                } catch (e: CancellationException) {
                    // Rethrown so that cancelAndJoin from connect or disconnect ends the loop
                    // instead of counting as a failed attempt.
                    throw e
                } catch (e: Exception) {
                    // Only Exceptions are retried; an Error ends the job.
                    lastError = e.toMqttException()
                }
            }
        }
    }

    /** Moves the client to the server that a DISCONNECT named. */
    internal fun handleServerRedirect(redirect: ServerRedirect) {
        // The new endpoint is kept for every later open, not just this reconnect.
        endpoint = MqttEndpoint.parse(redirect.serverReference)
        startReconnect()
    }

    private fun current() = connection ?: throw MqttException.ConnectionLost(ReasonCode.UNSPECIFIED_ERROR, "Not connected")

    /**
     * Connects to [endpoint], following CONNACK Server References, and starts the forwarders. The state
     * forwarder starts once connected, so the new connection's initial Idle is not taken for a drop.
     */
    private suspend fun open() {
        // Drops any previous connection and its forwarders before building a new one.
        closeConnection()
        var redirects = 0
        while (true) {
            // Every attempt, including each redirect, gets a fresh connection and a fresh
            // forwarder Job.
            val conn = MqttConnectionImpl(config)
            // A child of the scope's SupervisorJob, so cancelling it stops only this connection's
            // forwarders.
            val jobs = Job(scope.coroutineContext.job)
            // Published before the handshake, so authenticate can reach this connection through
            // current() while CONNECT is still waiting on AUTH exchanges.
            connection = conn
            forwarders = jobs
            // UNDISPATCHED runs each forwarder up to its first suspension before the handshake
            // starts.
            scope.launch(jobs, CoroutineStart.UNDISPATCHED) { MessageForwarder(conn, this@MqttClient)() }
            scope.launch(jobs, CoroutineStart.UNDISPATCHED) { AuthChallengeForwarder(conn, this@MqttClient)() }
            scope.launch(jobs, CoroutineStart.UNDISPATCHED) { ServerRedirectForwarder(conn, this@MqttClient)() }
            try {
                conn.connect(endpoint)
            } catch (e: Throwable) {
                // Tears down the failed attempt's connection and forwarders before deciding
                // whether to retry.
                closeConnection()
                val reference = (e as? MqttConnectionException)?.serverReference
                // Failures without a Server Reference are rethrown at once; with MAX_REDIRECTS of
                // 3, a fourth consecutive reference makes redirects 4 and is rethrown.
                if (reference == null || ++redirects > MAX_REDIRECTS) throw e
                endpoint = MqttEndpoint.parse(reference)
                continue
            }
            // Replays every remembered subscription before the state forwarder starts; a subscribe
            // that throws here propagates out of open.
            subscriptions.forEach { (topicFilter, qos) -> conn.subscribe(topicFilter, qos) }
            scope.launch(jobs, CoroutineStart.UNDISPATCHED) { ConnectionStateForwarder(conn, this@MqttClient)() }
            return
        }
    }

    /** Stops the forwarders first, so that closing the connection is not taken for a drop. */
    private suspend fun closeConnection() {
        // When nothing is open, both null-checked calls do nothing, so open can always call this
        // first.
        forwarders?.cancelAndJoin()
        connection?.disconnect()
        // Cleared only after the disconnect completes, so current() keeps returning the old
        // connection until then.
        connection = null
        forwarders = null
    }

    private companion object {
        /**
         * Limits CONNACK redirects within one open call; the count starts again at 0 every time
         * open runs.
         */
        const val MAX_REDIRECTS = 3
    }
}

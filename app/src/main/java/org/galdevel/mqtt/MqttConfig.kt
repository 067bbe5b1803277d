package org.galdevel.mqtt

import kotlinx.io.bytestring.ByteString

/**
 * Settings of an [MqttClient].
 *
 * @property endpoint The broker to connect to
 * @property clientId Client Identifier; empty lets the broker assign one
 * @property username User Name of CONNECT, if any
 * @property password Password of CONNECT, if any
 * @property keepAliveSeconds Keep Alive of CONNECT; 0 turns keep-alive off
 * @property autoReconnect Whether an unintended drop starts reconnecting
 * @property reconnectDelayMillis Pause before each reconnect attempt
 * @property ackTimeoutMillis How long CONNACK, PUBACK, PUBREC, PUBCOMP and SUBACK are awaited
 * @property authenticationMethod Enhanced authentication method (§4.12); challenges arrive on [MqttClient.authChallenges]
 * @property authenticationData Authentication Data sent with CONNECT
 * @property logger Receives the connection's log messages
 * @property logLevel Lowest level passed to [logger]
 * @property transportFactory Makes the transport of each connection
 */
public data class MqttConfig(
    public val endpoint: MqttEndpoint,
    public val clientId: String = "",
    public val username: String? = null,
    public val password: String? = null,
    public val keepAliveSeconds: Int = 60,
    public val autoReconnect: Boolean = true,
    public val reconnectDelayMillis: Long = 1_000,
    public val ackTimeoutMillis: Long = 10_000,
    public val authenticationMethod: String? = null,
    public val authenticationData: ByteString? = null,
    public val logger: MqttLogger? = null,
    public val logLevel: MqttLogLevel = MqttLogLevel.INFO,
    public val transportFactory: () -> MqttTransport = { TcpMqttTransport() },
)

package org.galdevel.mqtt

/**
 * Typed MQTT exception for layer modules to consume.
 * Provides structured error categories with reason codes and messages.
 */
public sealed class MqttException(
    public val reasonCode: ReasonCode,
    message: String,
    cause: Throwable?,
) : Exception(message, cause) {

    /** Broker rejected the connection (CONNACK). */
    public class ConnectionRejected(
        reasonCode: ReasonCode,
        message: String,
        cause: Throwable? = null,
        public val serverReference: String? = null,
    ) : MqttException(reasonCode, message, cause)

    /** Transport is disconnected or connection lost. */
    public class ConnectionLost(
        reasonCode: ReasonCode,
        message: String,
        cause: Throwable? = null,
    ) : MqttException(reasonCode, message, cause)

    /** Protocol-level error (malformed packet, unexpected response, etc.). */
    public class ProtocolError(
        reasonCode: ReasonCode,
        message: String,
        cause: Throwable? = null,
    ) : MqttException(reasonCode, message, cause)
}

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

/**
 * Convert a throwable to an [MqttException].
 *
 * @param defaultCode The reason code to use when wrapping a throwable that is neither an
 * [MqttException] nor an [MqttConnectionException]
 */
public fun Throwable.toMqttException(defaultCode: ReasonCode = ReasonCode.UNSPECIFIED_ERROR): MqttException = when (this) {
    is MqttException -> this
    is MqttConnectionException -> {
        // Rejection codes become ConnectionRejected, the only subtype that keeps serverReference.
        // Other codes become ConnectionLost, which has no such field, so the reference is dropped.
        if (reasonCode.isConnectionRejection()) {
            // This branch carries over the wrapped exception's own cause, not the exception itself
            // as the else branch does.
            MqttException.ConnectionRejected(
                reasonCode = reasonCode,
                message = message ?: "Connection rejected",
                cause = cause,
                serverReference = serverReference,
            )
        } else {
            MqttException.ConnectionLost(
                reasonCode = reasonCode,
                message = message ?: "Connection error",
                cause = this,
            )
        }
    }
    else -> MqttException.ConnectionLost(
        reasonCode = defaultCode,
        message = message ?: this::class.simpleName ?: "Unknown error",
        cause = this,
    )
}

@file:JvmName("MqttExceptionKt")

package org.galdevel.mqtt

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

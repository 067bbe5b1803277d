package org.galdevel.mqtt

/** Exception thrown when the MQTT connection fails. */
public class MqttConnectionException(
    public val reasonCode: ReasonCode,
    message: String,
    cause: Throwable? = null,
    public val serverReference: String? = null,
) : Exception(message, cause)

package org.galdevel.mqtt

/** Thrown by connect when the broker's CONNACK refuses the connection, with its reason code and Server Reference. */
public class MqttConnectionException(
    public val reasonCode: ReasonCode,
    message: String,
    cause: Throwable? = null,
    public val serverReference: String? = null,
) : Exception(message, cause)

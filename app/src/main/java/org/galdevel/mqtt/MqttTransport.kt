package org.galdevel.mqtt

/**
 * Transport layer for MQTT communication.
 *
 * Abstracts the underlying transport used to exchange MQTT packets with the broker.
 */
public interface MqttTransport {

    /** Whether the transport is currently connected. */
    public val isConnected: Boolean

    /** Send an MQTT packet to the broker. */
    public suspend fun send(bytes: ByteArray)

    /** Receive the next MQTT packet from the broker, or `null` if the transport is closed. */
    public suspend fun receive(): ByteArray?

    /** Close the transport. */
    public suspend fun close()

    /** Connect to [endpoint]. */
    public suspend fun connect(endpoint: MqttEndpoint)
}

package org.galdevel.mqtt

import kotlinx.io.bytestring.ByteString

/**
 * An MQTT PUBLISH message: one the client publishes with [MqttClient.publish], or one received on
 * [MqttClient.messages].
 *
 * @property topic The topic the message was published to
 * @property payload The raw message payload bytes (immutable [ByteString])
 * @property qos The QoS level the message is published or was received at
 * @property retain Whether this is a retained message
 * @property properties MQTT v5 publish properties
 */
public class MqttMessage(
    public val topic: String,
    public val payload: ByteString,
    public val qos: QoS,
    public val retain: Boolean,
    public val properties: PublishProperties,
) {
    init {
        // The secondary constructor delegates here, so an empty topic is rejected whichever
        // constructor is used.
        require(topic.isNotEmpty()) { "Topic must not be empty (§4.7)" }
    }

    /**
     * Convenience constructor accepting [ByteArray] payload.
     * Converts to [ByteString] internally.
     */
    public constructor(
        topic: String,
        payload: ByteArray,
        qos: QoS = QoS.AT_MOST_ONCE,
        retain: Boolean = false,
        properties: PublishProperties = PublishProperties(),
    ) : this(topic, ByteString(payload), qos, retain, properties)

    /**
     * Payload compares by content because ByteString has value equality, where a ByteArray would
     * compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MqttMessage) return false
        return topic == other.topic &&
            payload == other.payload &&
            qos == other.qos &&
            retain == other.retain &&
            properties == other.properties
    }

    /**
     * This hashes the same fields that equals compares, so equal messages always hash equally.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + qos.hashCode()
        result = 31 * result + retain.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    /**
     * This shows only the payload size, not its bytes, and leaves out properties.
     */
    override fun toString(): String = "MqttMessage(topic='$topic', payload=${payload.size}B, qos=$qos, retain=$retain)"
}

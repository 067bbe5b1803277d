/*
 * Carries an MQTT topic, a payload given either as raw bytes or as text, and a retained flag, and
 * converts them to and from protobuf bytes through the companion ADAPTER. The payload members
 * data_ and text are mutually exclusive, and the constructor enforces this, so every path that
 * builds an instance, decode and copy included, is checked. Topic and retained are skipped on the
 * wire when they equal their defaults. A payload member is written whenever it is non-null, even
 * when empty, because its nullness records which one is set. Unrecognised tags are kept as raw
 * bytes and written back after the known fields.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * MQTTClientProxyMessage is used to store the MQTT message and the
 * topic it was received on, so that it can be sent to the client.
 */
class MqttClientProxyMessage(
    /**
     * The MQTT topic this message will be sent /received on
     */
    val topic: String = "",
    /**
     * Bytes - only set if the MQTT message is binary
     */
    val data_: ByteString? = null,
    /**
     * String - only set if the MQTT message is a UTF8-encoded string
     */
    val text: String? = null,
    /**
     * Whether the client will receive the retained flag or not
     */
    val retained: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MqttClientProxyMessage, Nothing>(ADAPTER, unknownFields) {
    init {
        // Passing both data_ and text makes require throw IllegalArgumentException.
        require(countNonNull(data_, text) <= 1) {
            "At most one of data_, text may be non-null"
        }
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Compares unknown bytes too, and a null payload is only equal to a null payload, never to an
     * empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MqttClientProxyMessage) return false
        if (unknownFields != other.unknownFields) return false
        if (topic != other.topic) return false
        if (data_ != other.data_) return false
        if (text != other.text) return false
        if (retained != other.retained) return false
        return true
    }

    /**
     * Cached in Message's hashCode slot, with 0 meaning not computed; a null payload member
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + topic.hashCode()
            result = result * 37 + (data_?.hashCode() ?: 0)
            result = result * 37 + (text?.hashCode() ?: 0)
            result = result * 37 + retained.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // topic and text pass through sanitize, while data_ is printed with ByteString's
        // own toString.
        result += """topic=${sanitize(topic)}"""
        // A null payload member is left out of the string entirely rather than printed as null.
        if (data_ != null) result += """data_=$data_"""
        if (text != null) result += """text=${sanitize(text)}"""
        result += """retained=$retained"""
        return result.joinToString(prefix = "MqttClientProxyMessage{", separator = ", ", postfix = "}")
    }

    fun copy(
        topic: String = this.topic,
        data_: ByteString? = this.data_,
        text: String? = this.text,
        retained: Boolean = this.retained,
        unknownFields: ByteString = this.unknownFields
    ): MqttClientProxyMessage = MqttClientProxyMessage(topic, data_, text, retained, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MqttClientProxyMessage> = object : ProtoAdapter<MqttClientProxyMessage>(
            FieldEncoding.LENGTH_DELIMITED, 
            MqttClientProxyMessage::class, 
            "type.googleapis.com/galdevel.MqttClientProxyMessage",
            Syntax.PROTO_3, 
            null, 
            "galdevel/mesh.proto"
        ) {
            // A null data_ or text adds nothing here, while an empty one still costs its key and
            // length bytes. Example: topic "a" alone adds key 10, length 1 and one byte, so 3.
            override fun encodedSize(value: MqttClientProxyMessage): Int {
                var size = value.unknownFields.size
                if (value.topic != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data_)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
                if (value.retained != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.retained)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MqttClientProxyMessage) {
                if (value.topic != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic)
                // This writes topic, retained, then the payload, which is not field-number order;
                // the reverse method writes exactly the opposite sequence so both writers yield
                // identical bytes.
                if (value.retained != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.retained)
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: MqttClientProxyMessage) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
                if (value.retained != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.retained)
                if (value.topic != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic)
            }

            // If the stream carries both tag 2 and tag 3, the constructor check fails and decode
            // throws instead of returning a value.
            override fun decode(reader: ProtoReader): MqttClientProxyMessage {
                var topic = ""
                var data_: ByteString? = null
                var text: String? = null
                var retained = false
                // Repeated tags overwrite earlier values, so the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> topic = ProtoAdapter.STRING.decode(reader)
                        2 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        3 -> text = ProtoAdapter.STRING.decode(reader)
                        4 -> retained = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MqttClientProxyMessage(topic, data_, text, retained, unknownFields)
            }

            // Only unknown bytes are dropped; topic, payload and retained are copied unchanged.
            override fun redact(value: MqttClientProxyMessage): MqttClientProxyMessage = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

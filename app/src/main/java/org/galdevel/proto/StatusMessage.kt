/*
 * Holds one text status as protobuf field 1 and pairs it with a Wire ProtoAdapter that sizes,
 * encodes, decodes and redacts it. Decoding keeps any fields it does not recognise as raw bytes,
 * and both encoders write those bytes back out, so a decode followed by an encode carries them
 * through. Instances are immutable, and changes go through copy.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class StatusMessage(
    val status: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StatusMessage, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder; use copy() instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported for StatusMessage")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StatusMessage) return false
        // Retained unknown bytes count toward equality, so two messages with the same status but
        // different unknown bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """status=${sanitize(status)}"""
        return result.joinToString(prefix = "StatusMessage{", separator = ", ", postfix = "}")
    }

    fun copy(status: String = this.status, unknownFields: ByteString = this.unknownFields): StatusMessage =
            StatusMessage(status, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StatusMessage> = object : ProtoAdapter<StatusMessage>(
            FieldEncoding.LENGTH_DELIMITED, 
            StatusMessage::class, 
            "type.googleapis.com/galdevel.StatusMessage", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/mesh.proto"
        ) {
            override fun encodedSize(value: StatusMessage): Int {
                var size = value.unknownFields.size
                // An empty status is left out of the output under proto3 rules, and decoding then
                // gives back "". This condition must stay identical to the one in both encode
                // methods, or the computed size and the written bytes will differ.
                if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, value: StatusMessage) {
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: StatusMessage) {
                // The reverse writer builds output from back to front, so unknown bytes written
                // here first end up after field 1, as in the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
            }

            override fun decode(reader: ProtoReader): StatusMessage {
                var status = ""
                // When field 1 repeats, the last value read wins. Other tags are skipped into the
                // returned unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StatusMessage(status, unknownFields)
            }

            // Redacting only drops the unknown bytes and leaves the status as it is.
            override fun redact(value: StatusMessage): StatusMessage = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

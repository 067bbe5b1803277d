/*
 * Holds one node number paired with an optional RemoteHardwarePin as an immutable proto3 message,
 * and converts it to and from the protobuf wire format through the companion ADAPTER. The
 * adapter's encodedSize and both encode methods skip any field still at its default, a zero number
 * or a null pin. Decode rebuilds the object from whatever tags appear and keeps unrecognized ones
 * in unknownFields, so they are written back out unchanged. equals, hashCode and copy all treat
 * those unknown bytes as part of the value.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class NodeRemoteHardwarePin(
    /**
     * The node num for which this pin applies.
     */
    val node_num: Int,
    /**
     * The pin for this node.
     */
    val pin: RemoteHardwarePin?,
    unknownFields: ByteString,
) : Message<NodeRemoteHardwarePin, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this type, so calling this always throws; new values come only from
     * the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NodeRemoteHardwarePin) return false
        if (unknownFields != other.unknownFields) return false
        if (node_num != other.node_num) return false
        if (pin != other.pin) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result on the instance, with 0 meaning not yet computed, so a
        // hash that happens to come out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + node_num.hashCode()
            result = result * 37 + (pin?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """node_num=$node_num"""
        if (pin != null) result += """pin=$pin"""
        return result.joinToString(prefix = "NodeRemoteHardwarePin{", separator = ", ", postfix = "}")
    }

    fun copy(
        node_num: Int = this.node_num,
        pin: RemoteHardwarePin? = this.pin,
        unknownFields: ByteString = this.unknownFields,
    ): NodeRemoteHardwarePin = NodeRemoteHardwarePin(node_num, pin, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NodeRemoteHardwarePin> = object : ProtoAdapter<NodeRemoteHardwarePin>(
            FieldEncoding.LENGTH_DELIMITED, 
            NodeRemoteHardwarePin::class, 
            "type.googleapis.com/galdevel.NodeRemoteHardwarePin", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/mesh.proto"
        ) {
            override fun encodedSize(`value`: NodeRemoteHardwarePin): Int {
                var size = value.unknownFields.size
                // The proto3 default of 0 is omitted. For example, node_num 5 costs one tag byte
                // plus one varint byte, 2 in all. A negative Int is treated as unsigned and takes
                // five varint bytes.
                if (value.node_num != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.node_num)
                if (value.pin != null) size += RemoteHardwarePin.ADAPTER.encodedSizeWithTag(2, value.pin)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: NodeRemoteHardwarePin) {
                if (value.node_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_num)
                if (value.pin != null) RemoteHardwarePin.ADAPTER.encodeWithTag(writer, 2, value.pin)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Writing the unknown fields first
            // and the tags from high to low therefore gives the same byte order as the forward
            // encode: field 1, then field 2, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: NodeRemoteHardwarePin) {
                writer.writeBytes(value.unknownFields)
                if (value.pin != null) RemoteHardwarePin.ADAPTER.encodeWithTag(writer, 2, value.pin)
                if (value.node_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_num)
            }

            override fun decode(reader: ProtoReader): NodeRemoteHardwarePin {
                var node_num: Int = 0
                var pin: RemoteHardwarePin? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value. A uint32 above
                        // Int.MAX_VALUE arrives as a negative Int.
                        1 -> node_num = ProtoAdapter.UINT32.decode(reader)
                        2 -> pin = RemoteHardwarePin.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NodeRemoteHardwarePin(
                    node_num = node_num,
                    pin = pin,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops the unknown bytes and passes the pin through its own adapter's
            // redact. node_num is kept as it is.
            override fun redact(`value`: NodeRemoteHardwarePin): NodeRemoteHardwarePin = value.copy(
                pin = value.pin?.let(RemoteHardwarePin.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

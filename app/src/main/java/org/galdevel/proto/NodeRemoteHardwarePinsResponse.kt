/*
 * Wraps a list of NodeRemoteHardwarePin messages as a proto3 response message and serializes it
 * through the companion ADAPTER, which hands every element to NodeRemoteHardwarePin.ADAPTER. Each
 * list entry travels as its own field-1 record, so decode collects the entries in the order they
 * arrive. Bytes with any other tag are kept in unknownFields and written back after the list.
 * Unlike the pin message, the constructor and copy have no default arguments, so both the list and
 * the unknown bytes must always be given.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Response envelope for node_remote_hardware_pins
 */
class NodeRemoteHardwarePinsResponse(
    node_remote_hardware_pins: List<NodeRemoteHardwarePin>,
    unknownFields: ByteString,
) : Message<NodeRemoteHardwarePinsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * The property holds what immutableCopyOf returns for the caller's list, not the constructor
     * parameter itself. The field name is passed along for use in its checks.
     */
    val node_remote_hardware_pins: List<NodeRemoteHardwarePin> =
        immutableCopyOf("node_remote_hardware_pins", node_remote_hardware_pins)

    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NodeRemoteHardwarePinsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (node_remote_hardware_pins != other.node_remote_hardware_pins) return false
        return true
    }

    /**
     * The stored value is 0 until the hash is first computed. The list hash covers every element
     * in order, so the same pins in a different order give a different hash and also fail equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + node_remote_hardware_pins.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty response prints as
        // NodeRemoteHardwarePinsResponse{}.
        if (node_remote_hardware_pins.isNotEmpty()) result += 
            """node_remote_hardware_pins=$node_remote_hardware_pins"""
        return result.joinToString(prefix = "NodeRemoteHardwarePinsResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        node_remote_hardware_pins: List<NodeRemoteHardwarePin>,
        unknownFields: ByteString,
    ): NodeRemoteHardwarePinsResponse = NodeRemoteHardwarePinsResponse(
        node_remote_hardware_pins = node_remote_hardware_pins, 
        unknownFields = unknownFields
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NodeRemoteHardwarePinsResponse> =
            object : ProtoAdapter<NodeRemoteHardwarePinsResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                NodeRemoteHardwarePinsResponse::class, 
                "type.googleapis.com/galdevel.NodeRemoteHardwarePinsResponse", 
                Syntax.PROTO_3, 
                null, 
                "galdevel/admin.proto"
            ) {
                override fun encodedSize(`value`: NodeRemoteHardwarePinsResponse): Int {
                    var size = value.unknownFields.size
                    // The repeated adapter adds one tag and one length prefix per element, and an
                    // empty list adds nothing. For example, two pins that each encode to 4 bytes
                    // give 2 × (1 tag + 1 length + 4) = 12.
                    size += NodeRemoteHardwarePin.ADAPTER.asRepeated().encodedSizeWithTag(1, value.node_remote_hardware_pins)
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: NodeRemoteHardwarePinsResponse) {
                    NodeRemoteHardwarePin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.node_remote_hardware_pins)
                    writer.writeBytes(value.unknownFields)
                }

                // Unknown bytes go in first because the reverse writer prepends. The finished
                // buffer still has the list before them, matching the forward encode.
                override fun encode(writer: ReverseProtoWriter, `value`: NodeRemoteHardwarePinsResponse) {
                    writer.writeBytes(value.unknownFields)
                    NodeRemoteHardwarePin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.node_remote_hardware_pins)
                }

                override fun decode(reader: ProtoReader): NodeRemoteHardwarePinsResponse {
                    val node_remote_hardware_pins = mutableListOf<NodeRemoteHardwarePin>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Each occurrence of tag 1 is decoded as a complete pin and appended,
                            // so wire order becomes list order and no entries are merged.
                            1 -> node_remote_hardware_pins.add(NodeRemoteHardwarePin.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return NodeRemoteHardwarePinsResponse(
                        node_remote_hardware_pins = node_remote_hardware_pins,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each pin through its own adapter and clears the unknown bytes at this
                // level. Both arguments are passed because copy here has no defaults.
                override fun redact(`value`: NodeRemoteHardwarePinsResponse): NodeRemoteHardwarePinsResponse = 
                    value.copy(
                        node_remote_hardware_pins = value.node_remote_hardware_pins.redactElements(
                            NodeRemoteHardwarePin.ADAPTER), 
                        unknownFields = ByteString.EMPTY
                    )
            }
    }
}

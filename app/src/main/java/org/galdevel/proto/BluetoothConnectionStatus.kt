/*
 * Holds three values named pin, rssi and is_connected as an immutable proto3 message, with a Wire
 * adapter that converts it to and from protobuf bytes. Encoding writes only non-default fields in
 * tag order 1 to 3 plus any retained unknown bytes. Decoding keeps unknown tags so they survive a
 * round trip. equals and hashCode include those unknown bytes, and copy stands in for the disabled
 * builder.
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

class BluetoothConnectionStatus(
    val pin: Int = 0,
    val rssi: Int = 0,
    val is_connected: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BluetoothConnectionStatus, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws because no builder exists; use copy to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

    /**
     * Unknown bytes are compared first, so statuses with equal fields but different extra tags are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BluetoothConnectionStatus) return false
        if (unknownFields != other.unknownFields) return false
        if (pin != other.pin) return false
        if (rssi != other.rssi) return false
        return is_connected == other.is_connected
    }

    override fun hashCode(): Int {
        // Cached in the Message base class; 0 means not yet computed.
        var result = super.hashCode
        // A computed hash of 0 matches the not-yet-computed marker and is therefore recomputed on
        // each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pin.hashCode()
            result = result * 37 + rssi.hashCode()
            result = result * 37 + is_connected.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "pin=$pin"
        result += "rssi=$rssi"
        result += "is_connected=$is_connected"
        return result.joinToString(prefix = "BluetoothConnectionStatus{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value; redact calls this with only unknownFields
     * replaced.
     */
    fun copy(
        pin: Int = this.pin,
        rssi: Int = this.rssi,
        is_connected: Boolean = this.is_connected,
        unknownFields: ByteString = this.unknownFields,
    ): BluetoothConnectionStatus = BluetoothConnectionStatus(pin, rssi, is_connected, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BluetoothConnectionStatus> = object : ProtoAdapter<BluetoothConnectionStatus>(
            FieldEncoding.LENGTH_DELIMITED, 
            BluetoothConnectionStatus::class, 
            "type.googleapis.com/galdevel.BluetoothConnectionStatus", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/connection_status.proto"
        ) {
            // Must match encode exactly. pin uses UINT32 and rssi plain INT32, which sign-extends
            // negatives: rssi -60 takes a ten-byte varint plus one tag byte, 11 bytes, while pin
            // 1234 takes a two-byte varint plus a tag, 3 bytes.
            override fun encodedSize(value: BluetoothConnectionStatus): Int {
                var size = value.unknownFields.size
                if (value.pin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.pin)
                if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rssi)
                if (value.is_connected != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_connected)
                return size
            }

            // Forward order: tags 1 to 3, then the unknown bytes appended at the end.
            override fun encode(writer: ProtoWriter, value: BluetoothConnectionStatus) {
                if (value.pin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pin)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rssi)
                if (value.is_connected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_connected)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the unknown bytes go in first and tags
            // descend from 3 to 1, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BluetoothConnectionStatus) {
                writer.writeBytes(value.unknownFields)
                if (value.is_connected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_connected)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rssi)
                if (value.pin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pin)
            }

            // Fields absent from the input keep their defaults, and a repeated tag overwrites the
            // earlier value.
            override fun decode(reader: ProtoReader): BluetoothConnectionStatus {
                var pin = 0
                var rssi = 0
                var is_connected = false

                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes.
                    if (tag == -1) break
                    when (tag) {
                        1 -> pin = ProtoAdapter.UINT32.decode(reader)
                        2 -> rssi = ProtoAdapter.INT32.decode(reader)
                        3 -> is_connected = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Unknown tags read by readUnknownField are returned here when the scope opened by
                // beginMessage is closed.
                return BluetoothConnectionStatus(
                    pin = pin,
                    rssi = rssi,
                    is_connected = is_connected,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Keeps pin, rssi and is_connected and clears only the unknown bytes.
            override fun redact(value: BluetoothConnectionStatus): BluetoothConnectionStatus {
                return value.copy(unknownFields = ByteString.EMPTY)
            }
        }
    }
}

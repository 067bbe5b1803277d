/*
 * Defines a proto3 message with a baud rate and a connected flag, along with the Wire adapter that
 * sizes, writes, reads and redacts it. Encoding skips any field that holds its default, so a
 * status with baud 0 that is not connected writes only its unknown-field bytes. Decoding restores
 * those defaults and keeps unrecognised tags as raw bytes. encodedSize and both encode methods
 * test the same conditions, so the computed size matches the bytes actually written.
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

/**
 * No parameter has a default, so callers must also pass unknownFields, using ByteString.EMPTY when
 * there are none.
 */
class SerialConnectionStatus(
    val baud: Int,
    val is_connected: Boolean,
    unknownFields: ByteString
) : Message<SerialConnectionStatus, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER = object : ProtoAdapter<SerialConnectionStatus>(
            FieldEncoding.LENGTH_DELIMITED,
            SerialConnectionStatus::class,
            "type.googleapis.com/galdevel.SerialConnectionStatus",
            Syntax.PROTO_3,
            null,
            "galdevel/connection_status.proto"
        ) {
            override fun encodedSize(value: SerialConnectionStatus): Int {
                var size = value.unknownFields.size
                // For example, baud 115200 needs a three-byte varint plus a one-byte tag, adding
                // 4. is_connected true adds 2, so with no unknown fields the total is 6.
                if (value.baud != 0) size += UINT32.encodedSizeWithTag(1, value.baud)
                if (value.is_connected) size += BOOL.encodedSizeWithTag(2, value.is_connected)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SerialConnectionStatus) {
                if (value.baud != 0) UINT32.encodeWithTag(writer, 1, value.baud)
                if (value.is_connected) BOOL.encodeWithTag(writer, 2, value.is_connected)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes first
            // and then the fields from highest number to lowest leaves them in the same order the
            // forward writer produces.
            override fun encode(writer: ReverseProtoWriter, value: SerialConnectionStatus) {
                writer.writeBytes(value.unknownFields)
                if (value.is_connected) BOOL.encodeWithTag(writer, 2, value.is_connected)
                if (value.baud != 0) UINT32.encodeWithTag(writer, 1, value.baud)
            }

            override fun decode(reader: ProtoReader): SerialConnectionStatus {
                var baud: Int = 0
                var is_connected: Boolean = false
                // forEachTag loops to the end of the message and returns the bytes kept by
                // readUnknownField. If a tag repeats, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> baud = UINT32.decode(reader)
                        2 -> is_connected = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SerialConnectionStatus(
                    baud = baud,
                    is_connected = is_connected,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the scalar fields are kept.
            override fun redact(value: SerialConnectionStatus): SerialConnectionStatus = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Builders are disabled and calling this throws AssertionError, so instances come from the
     * constructor or copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SerialConnectionStatus) return false
        if (unknownFields != other.unknownFields) return false
        if (baud != other.baud) return false
        if (is_connected != other.is_connected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base-class field, where 0 means not yet computed. A hash that
        // really works out to 0 is therefore recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + baud.hashCode()
            result = result * 37 + is_connected.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("baud=$baud")
        add("is_connected=$is_connected")
    }.joinToString(
        separator = ", ",
        prefix = "SerialConnectionStatus{",
        postfix = "}"
    )

    fun copy(
        baud: Int = this.baud,
        is_connected: Boolean = this.is_connected,
        unknownFields: ByteString = this.unknownFields
    ): SerialConnectionStatus = SerialConnectionStatus(baud, is_connected, unknownFields)
}

/*
 * Defines a one-field proto3 message holding a battery value, along with the Wire adapter that
 * sizes, writes, reads and redacts it. A battery of 0 is treated as the default and never written,
 * so Status() and Status(0) both encode to just their unknown-field bytes and decode back to
 * battery 0. Any tag other than 1 is kept as raw unknown bytes, so re-encoding a decoded message
 * writes those bytes back unchanged.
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
 * Both parameters have defaults, so Status() is the empty message.
 */
class Status(
    val battery: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Status, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER = object : ProtoAdapter<Status>(
            FieldEncoding.LENGTH_DELIMITED,
            Status::class,
            "type.googleapis.com/galdevel.Status",
            Syntax.PROTO_3,
            null,
            "galdevel/atak.proto"
        ) {
            override fun encodedSize(value: Status): Int {
                var size = value.unknownFields.size
                // For example, battery 85 fits in a one-byte varint, so with its one-byte tag the
                // size is 2. A battery of 200 needs two varint bytes, giving 3.
                if (value.battery != 0) size += UINT32.encodedSizeWithTag(1, value.battery)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Status) {
                if (value.battery != 0) UINT32.encodeWithTag(writer, 1, value.battery)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Status) {
                writer.writeBytes(value.unknownFields)
                // The reverse writer prepends, so the unknown bytes go in first and end up after
                // the battery field in the output.
                if (value.battery != 0) UINT32.encodeWithTag(writer, 1, value.battery)
            }

            override fun decode(reader: ProtoReader): Status {
                var battery: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // UINT32 reads the varint into a signed Int, so a wire value above
                        // 2147483647 arrives here as a negative number.
                        1 -> battery = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Status(
                    battery = battery,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the battery value is kept.
            override fun redact(value: Status): Status = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Status) return false
        // Unknown bytes count toward equality, so a decoded status carrying an extra unrecognised
        // field differs from a Status built with the same battery alone.
        if (unknownFields != other.unknownFields) return false
        if (battery != other.battery) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + battery.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("battery=$battery")
    }.joinToString(
        separator = ", ",
        prefix = "Status{",
        postfix = "}"
    )

    /**
     * redact uses this to clear unknownFields while keeping battery.
     */
    fun copy(
        battery: Int = this.battery,
        unknownFields: ByteString = this.unknownFields
    ): Status = Status(battery, unknownFields)
}

/*
 * Represents galdevel.Marti, a proto3 message holding a repeated list of destination call signs,
 * and converts it through ADAPTER in its companion. Decoding collects each tag-1 string in wire
 * order and keeps other tags as unknown-field bytes. Encoding writes one tag-1 record per list
 * element and includes those bytes. Unlike LockdownAuth, both constructor parameters have
 * defaults, so Marti() builds an empty message.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Marti(
    dest_callsign: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Marti, Nothing>(ADAPTER, unknownFields) {
    /**
     * destination callsigns
     */
    val dest_callsign: List<String> = immutableCopyOf("dest_callsign", dest_callsign)

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Marti) return false
        if (unknownFields != other.unknownFields) return false
        // List equality depends on order, so ["A", "B"] and ["B", "A"] are unequal, and hashCode
        // differs to match.
        if (dest_callsign != other.dest_callsign) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + dest_callsign.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, so Marti() prints as "Marti{}"; otherwise the list
        // goes through sanitize before it is printed.
        if (dest_callsign.isNotEmpty()) result += """dest_callsign=${sanitize(dest_callsign)}"""
        return result.joinToString(prefix = "Marti{", separator = ", ", postfix = "}")
    }

    fun copy(
        dest_callsign: List<String> = this.dest_callsign,
        unknownFields: ByteString = this.unknownFields,
    ): Marti =
        Marti(
            dest_callsign = dest_callsign,
            unknownFields = unknownFields,
        )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Marti> =
            object : ProtoAdapter<Marti>(
                FieldEncoding.LENGTH_DELIMITED,
                Marti::class,
                "type.googleapis.com/galdevel.Marti",
                Syntax.PROTO_3,
                null,
                "galdevel/atak.proto",
            ) {
                override fun encodedSize(`value`: Marti): Int {
                    var size = value.unknownFields.size
                    // Strings are never packed, so each element costs its own tag byte, length
                    // varint and UTF-8 bytes. For example, ["AB", "C"] gives 4 + 3 = 7. An empty
                    // list adds 0, which is why no default check is needed.
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.dest_callsign)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: Marti,
                ) {
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.dest_callsign)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: Marti,
                ) {
                    writer.writeBytes(value.unknownFields)
                    // Unknown bytes go first here because ReverseProtoWriter fills its output from
                    // the end, which leaves them after the list, as in the forward encode.
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.dest_callsign)
                }

                override fun decode(reader: ProtoReader): Marti {
                    val dest_callsign = mutableListOf<String>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Each occurrence appends one element, so the list keeps the order the
                            // strings arrived in, including duplicates and empty strings.
                            1 -> dest_callsign.add(ProtoAdapter.STRING.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Marti(
                        dest_callsign = dest_callsign,
                        unknownFields = unknownFields,
                    )
                }

                // Only unknown fields are dropped; the call-sign list stays as it is.
                override fun redact(`value`: Marti): Marti = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }
    }
}

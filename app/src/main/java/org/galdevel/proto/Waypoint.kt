/*
 * Holds one immutable waypoint record and converts it to and from the protobuf wire format through
 * the ADAPTER in its companion object. Encoding calls encodedSize to size the output and then one
 * of the two encode methods. Decoding goes through decode, which builds a new instance with the
 * constructor. The two coordinates are nullable and are written whenever present, even as zero,
 * while every other field is written only when it differs from its default of zero or empty. Tags
 * the adapter does not recognise are kept as raw bytes in unknownFields, written back after the
 * known fields and included in equality and hashing.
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

/**
 * Waypoint message, used in the mesh network
 */
class Waypoint(
    @JvmField
    val id: Int = 0,
    @JvmField
    val latitude_i: Int? = null,
    @JvmField
    val longitude_i: Int? = null,
    @JvmField
    val expire: Int = 0,
    @JvmField
    val locked_to: Int = 0,
    @JvmField
    val name: String = "",
    @JvmField
    val description: String = "",
    @JvmField
    val icon: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Waypoint, Nothing>(ADAPTER, unknownFields) {


    /**
     * Always throws, so new values come from the constructor or copy rather than from a builder.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Waypoint) return false
        // Unknown fields take part in equality, so two decoded values with the same known fields
        // but different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (latitude_i != other.latitude_i) return false
        if (longitude_i != other.longitude_i) return false
        if (expire != other.expire) return false
        if (locked_to != other.locked_to) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the base class field, and zero means not yet computed, so a hash
        // that really works out to zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + (latitude_i?.hashCode() ?: 0)
            result = result * 37 + (longitude_i?.hashCode() ?: 0)
            result = result * 37 + expire.hashCode()
            result = result * 37 + locked_to.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + description.hashCode()
            result = result * 37 + icon.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        if (latitude_i != null) result += """latitude_i=$latitude_i"""
        if (longitude_i != null) result += """longitude_i=$longitude_i"""
        result += """expire=$expire"""
        result += """locked_to=$locked_to"""
        // Text fields pass through sanitize before being joined into the Waypoint{...} form, while
        // absent coordinates are left out of the text entirely.
        result += """name=${sanitize(name)}"""
        result += """description=${sanitize(description)}"""
        result += """icon=$icon"""
        return result.joinToString(prefix = "Waypoint{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(name = "x") changes only name and keeps
     * unknownFields as well.
     */
    fun copy(
        id: Int = this.id,
        latitude_i: Int? = this.latitude_i,
        longitude_i: Int? = this.longitude_i,
        expire: Int = this.expire,
        locked_to: Int = this.locked_to,
        name: String = this.name,
        description: String = this.description,
        icon: Int = this.icon,
        unknownFields: ByteString = this.unknownFields,
    ): Waypoint = Waypoint(id, latitude_i, longitude_i, expire, locked_to, name, description, icon,
        unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Waypoint> = object : ProtoAdapter<Waypoint>(
            FieldEncoding.LENGTH_DELIMITED, 
            Waypoint::class, 
            "type.googleapis.com/galdevel.Waypoint", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/mesh.proto"
        ) {
            override fun encodedSize(value: Waypoint): Int {
                var size = value.unknownFields.size
                // Worked size: id = 5 adds 2 bytes, one for the tag and one for the varint. UINT32
                // is carried in an Int, so values above 2147483647 appear negative and take a
                // 5-byte varint.
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                // Not guarded: the adapter adds nothing for a null value, while any non-null
                // value, zero included, adds 5 bytes, a tag byte plus four fixed bytes.
                size += ProtoAdapter.SFIXED32.encodedSizeWithTag(2, value.latitude_i)
                size += ProtoAdapter.SFIXED32.encodedSizeWithTag(3, value.longitude_i)
                if (value.expire != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.expire)
                if (value.locked_to != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.locked_to)
                // A string adds its tag, its length prefix and its UTF-8 bytes, so name = "ab"
                // adds 4.
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.name)
                if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.description)
                // icon uses FIXED32, so any non-zero value costs exactly 5 bytes whatever its
                // magnitude.
                if (value.icon != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(8, value.icon)
                return size
            }

            // Fields are written in ascending tag order with the same skip conditions as
            // encodedSize, so the byte count that method returns must match what is written here.
            override fun encode(writer: ProtoWriter, value: Waypoint) {
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.SFIXED32.encodeWithTag(writer, 2, value.latitude_i)
                ProtoAdapter.SFIXED32.encodeWithTag(writer, 3, value.longitude_i)
                if (value.expire != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.expire)
                if (value.locked_to != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.locked_to)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.description)
                if (value.icon != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 8, value.icon)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run from the highest
            // tag down and unknown fields go first; the finished bytes come out in the same order
            // as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Waypoint) {
                writer.writeBytes(value.unknownFields)
                if (value.icon != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 8, value.icon)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.description)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name)
                if (value.locked_to != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.locked_to)
                if (value.expire != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.expire)
                ProtoAdapter.SFIXED32.encodeWithTag(writer, 3, value.longitude_i)
                ProtoAdapter.SFIXED32.encodeWithTag(writer, 2, value.latitude_i)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            }

            // Locals start at the defaults that encoding skips, so a field missing from the input
            // decodes to zero, to empty or, for the coordinates, to null.
            override fun decode(reader: ProtoReader): Waypoint {
                var id: Int = 0
                var latitude_i: Int? = null
                var longitude_i: Int? = null
                var expire: Int = 0
                var locked_to: Int = 0
                var name: String = ""
                var description: String = ""
                var icon: Int = 0
                // forEachTag runs the block once per field read and returns the bytes of the
                // fields passed to readUnknownField; a tag seen twice overwrites the earlier
                // value, so the last one wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.UINT32.decode(reader)
                        2 -> latitude_i = ProtoAdapter.SFIXED32.decode(reader)
                        3 -> longitude_i = ProtoAdapter.SFIXED32.decode(reader)
                        4 -> expire = ProtoAdapter.UINT32.decode(reader)
                        5 -> locked_to = ProtoAdapter.UINT32.decode(reader)
                        6 -> name = ProtoAdapter.STRING.decode(reader)
                        7 -> description = ProtoAdapter.STRING.decode(reader)
                        8 -> icon = ProtoAdapter.FIXED32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Waypoint(
                    id = id,
                    latitude_i = latitude_i,
                    longitude_i = longitude_i,
                    expire = expire,
                    locked_to = locked_to,
                    name = name,
                    description = description,
                    icon = icon,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; every known field, name and description
            // included, is kept unchanged.
            override fun redact(value: Waypoint): Waypoint = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

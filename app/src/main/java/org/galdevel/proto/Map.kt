/*
 * Holds a map setting: an optional home GeoPoint, a style string and a follow_gps flag, along with
 * any unrecognised tags. ADAPTER converts it to and from proto3 bytes. style and follow_gps are
 * left out of the output when they are at their defaults, while home is handed to GeoPoint.ADAPTER
 * as a nested message. encodedSize must apply the same conditions as both encode methods so that
 * the byte count it returns matches what they write. The hash is computed on first use and then
 * cached in the inherited hashCode field.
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
 * Inside this package, an unqualified Map resolves to this class instead of
 * kotlin.collections.Map, because package members take priority over default imports.
 */
class Map(
    val home: GeoPoint?,
    val style: String,
    val follow_gps: Boolean,
    unknownFields: ByteString,
) : Message<Map, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, so instances are created through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * unknownFields are part of equality, so two maps with the same three fields but different
     * unrecognised tags are unequal; home is compared through GeoPoint's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map) return false
        if (unknownFields != other.unknownFields) return false
        if (home != other.home) return false
        if (style != other.style) return false
        if (follow_gps != other.follow_gps) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // home is the only nullable field, and null contributes 0 to the hash.
            result = result * 37 + (home?.hashCode() ?: 0)
            result = result * 37 + style.hashCode()
            result = result * 37 + follow_gps.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // home is left out of the text when null. style is passed through sanitize before
        // printing.
        if (home != null) result += """home=$home"""
        result += """style=${sanitize(style)}"""
        result += """follow_gps=$follow_gps"""
        return result.joinToString(prefix = "Map{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, unknownFields included. redact relies on this
     * to replace only home and unknownFields.
     */
    fun copy(
        home: GeoPoint? = this.home,
        style: String = this.style,
        follow_gps: Boolean = this.follow_gps,
        unknownFields: ByteString = this.unknownFields,
    ): Map =
        Map(
            home = home,
            style = style,
            follow_gps = follow_gps,
            unknownFields = unknownFields,
        )

    companion object {
        // JvmField exposes ADAPTER to Java as a static field of Map, not through a getter.
        @JvmField
        val ADAPTER: ProtoAdapter<Map> =
            object : ProtoAdapter<Map>(
                FieldEncoding.LENGTH_DELIMITED,
                Map::class,
                "type.googleapis.com/galdevel.Map",
                Syntax.PROTO_3,
                null,
                "galdevel/device_ui.proto",
            ) {
                override fun encodedSize(`value`: Map): Int {
                    var size = value.unknownFields.size
                    // home is written whenever it is non-null, even if every GeoPoint field is at
                    // its default. Its presence therefore survives a round trip, while style ""
                    // and follow_gps false do not.
                    if (value.home != null) size += GeoPoint.ADAPTER.encodedSizeWithTag(1, value.home)
                    // An empty style is skipped. For example, style "dark" costs one tag byte, one
                    // length byte and four bytes of text, 6 in total.
                    if (value.style != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.style)
                    // When true this adds 2 bytes, one for the tag and one for the value; false
                    // adds nothing.
                    if (value.follow_gps) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.follow_gps)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: Map,
                ) {
                    // Fields are written in tag order 1, 2, 3, followed by the unknown fields.
                    if (value.home != null) GeoPoint.ADAPTER.encodeWithTag(writer, 1, value.home)
                    if (value.style != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.style)
                    if (value.follow_gps) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.follow_gps)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: Map,
                ) {
                    // The reverse writer fills from the end, so these steps run in the opposite
                    // order and still produce the same bytes as the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.follow_gps) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.follow_gps)
                    if (value.style != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.style)
                    if (value.home != null) GeoPoint.ADAPTER.encodeWithTag(writer, 1, value.home)
                }

                override fun decode(reader: ProtoReader): Map {
                    // These starting values are what a decoded message holds for any tag that is
                    // absent, which matches the values the encoders skip.
                    var home: GeoPoint? = null
                    var style: String = ""
                    var follow_gps: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A second tag 1 replaces the GeoPoint decoded earlier.
                            1 -> home = GeoPoint.ADAPTER.decode(reader)
                            // A repeated tag 2 or 3 overwrites the earlier value, so the last one
                            // read is kept.
                            2 -> style = ProtoAdapter.STRING.decode(reader)
                            3 -> follow_gps = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Map(
                        home = home,
                        style = style,
                        follow_gps = follow_gps,
                        unknownFields = unknownFields,
                    )
                }

                // The nested home is redacted through GeoPoint's adapter, and a null home stays
                // null.
                override fun redact(`value`: Map): Map = value.copy(
                    home = value.home?.let(GeoPoint.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY,
                )
            }
    }
}

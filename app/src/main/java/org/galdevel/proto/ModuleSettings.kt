/*
 * Holds two proto3 settings values and converts them to and from protobuf wire bytes through the
 * companion ADAPTER. Decoding walks each tag in the stream and fills local defaults. Tags it does
 * not recognise are kept as raw bytes, and encoding writes them back after the known fields, so
 * they survive a round trip. Fields equal to their proto3 default (0 or false) are left out of
 * both the size and the encoded bytes. Instances are changed by calling copy, since newBuilder
 * always throws.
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
 * Module settings specifically for various modules
 */
class ModuleSettings(
    /**
     * Bits of precision for the location sent in position packets.
     */
    val position_precision: Int = 0,
    /**
     * Whether this is muted
     */
    val is_muted: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ModuleSettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder type exists (the second type argument is Nothing), so any call fails with
     * AssertionError; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Retained unknown bytes count toward equality, so two values with the same known fields but
     * different unknown tags are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ModuleSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (position_precision != other.position_precision) return false
        if (is_muted != other.is_muted) return false
        return true
    }

    /**
     * Memoised in Message's hashCode slot, where 0 means not yet computed; a hash that really is 0
     * is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + position_precision.hashCode()
            result = result * 37 + is_muted.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """position_precision=$position_precision"""
        result += """is_muted=$is_muted"""
        return result.joinToString(prefix = "ModuleSettings{", separator = ", ", postfix = "}")
    }

    fun copy(
        position_precision: Int = this.position_precision,
        is_muted: Boolean = this.is_muted,
        unknownFields: ByteString = this.unknownFields
    ): ModuleSettings = ModuleSettings(position_precision, is_muted, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ModuleSettings> = object : ProtoAdapter<ModuleSettings>(
            FieldEncoding.LENGTH_DELIMITED, 
            ModuleSettings::class, 
            "type.googleapis.com/galdevel.ModuleSettings",
            Syntax.PROTO_3, 
            null, 
            "galdevel/channel.proto"
        ) {
            // Must apply the same skip conditions as encode, or the length prefix would not match.
            // Example: precision 5, not muted, no unknown bytes gives key byte 8 plus varint 5, so
            // 2 bytes.
            override fun encodedSize(value: ModuleSettings): Int {
                var size = value.unknownFields.size
                if (value.position_precision != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.position_precision)
                if (value.is_muted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_muted)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ModuleSettings) {
                if (value.position_precision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.position_precision)
                if (value.is_muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_muted)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written in the
            // opposite order to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ModuleSettings) {
                writer.writeBytes(value.unknownFields)
                if (value.is_muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_muted)
                if (value.position_precision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.position_precision)
            }

            // An absent field keeps its default, and if a tag appears twice the later value
            // overwrites the earlier one.
            override fun decode(reader: ProtoReader): ModuleSettings {
                var position_precision = 0
                var is_muted = false
                // forEachTag returns the bytes that readUnknownField collected for tags other than
                // 1 and 2.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> position_precision = ProtoAdapter.UINT32.decode(reader)
                        2 -> is_muted = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ModuleSettings(position_precision, is_muted, unknownFields)
            }

            // Only the unknown bytes are dropped; both known fields are kept as they are.
            override fun redact(value: ModuleSettings): ModuleSettings = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

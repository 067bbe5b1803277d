/*
 * Represents galdevel.LowEntropyKey, a proto3 message with no declared fields. Every tag that
 * ADAPTER.decode reads is kept as raw unknown-field bytes, and both encode methods write those
 * bytes back unchanged. Equality compares only those bytes.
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

class LowEntropyKey(unknownFields: ByteString) : Message<LowEntropyKey, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder type exists, so calling this throws AssertionError; copy is the way to derive a
     * new value.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LowEntropyKey) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * As in the other field-less messages, this hash is not cached; it is always unknownFields'
     * hash.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    /**
     * With no declared fields the list stays empty, so the result is always "LowEntropyKey{}"
     * whatever unknown bytes are held.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "LowEntropyKey{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString): LowEntropyKey = LowEntropyKey(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<LowEntropyKey> =
            object : ProtoAdapter<LowEntropyKey>(
                FieldEncoding.LENGTH_DELIMITED,
                LowEntropyKey::class,
                "type.googleapis.com/galdevel.LowEntropyKey",
                Syntax.PROTO_3,
                null,
                "galdevel/mesh.proto",
            ) {
                // The size is exactly the stored byte count, so a message decoded from 3 bytes
                // re-encodes to those same 3 bytes.
                override fun encodedSize(`value`: LowEntropyKey): Int {
                    var size = value.unknownFields.size
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: LowEntropyKey,
                ) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: LowEntropyKey,
                ) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): LowEntropyKey {
                    // Every tag goes straight to readUnknownField, so no field is interpreted.
                    val unknownFields = reader.forEachTag(reader::readUnknownField)
                    return LowEntropyKey(
                        unknownFields = unknownFields,
                    )
                }

                // Clearing the unknown bytes leaves an empty message, which equals any other empty
                // LowEntropyKey.
                override fun redact(`value`: LowEntropyKey): LowEntropyKey = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }
    }
}

/*
 * Represents the galdevel.LockdownAuth proto3 message as an immutable value and converts it to and
 * from protobuf bytes through the ADAPTER object in its companion. ADAPTER.decode reads tags 1 to
 * 4 into the four fields and keeps any other tag as raw unknown-field bytes. Both encode methods
 * write the fields back and include those bytes unchanged. equals and hashCode both count the
 * unknown bytes, and hashCode saves its result in the Message base class's hashCode field after
 * the first call.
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
 * Proto3 message galdevel.LockdownAuth. A field at its default (empty passphrase, 0, false) is
 * never written, so after decoding it cannot be told apart from a field that was never sent.
 */
class LockdownAuth(
    /**
     * passphrase for unlock
     */
    val passphrase: ByteString,
    /**
     * how many boots approved
     */
    val boots_remaining: Int,
    /**
     * longest time approved
     */
    val valid_until_epoch: Int,
    val lock_now: Boolean,
    unknownFields: ByteString,
) : Message<LockdownAuth, Nothing>(ADAPTER, unknownFields) {
    /**
     * This message has no builder type, so calling this throws AssertionError; use copy to derive
     * changed values.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LockdownAuth) return false
        // Unknown-field bytes count toward equality, so two messages with the same four fields but
        // different unrecognised tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (passphrase != other.passphrase) return false
        if (boots_remaining != other.boots_remaining) return false
        if (valid_until_epoch != other.valid_until_epoch) return false
        if (lock_now != other.lock_now) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // A stored 0 means the hash has not been computed yet, so a hash that happens to come out
        // as 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + passphrase.hashCode()
            result = result * 37 + boots_remaining.hashCode()
            result = result * 37 + valid_until_epoch.hashCode()
            result = result * 37 + lock_now.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every field is listed even at its default, and the passphrase is printed by
        // ByteString.toString.
        result += """passphrase=$passphrase"""
        result += """boots_remaining=$boots_remaining"""
        result += """valid_until_epoch=$valid_until_epoch"""
        result += """lock_now=$lock_now"""
        return result.joinToString(prefix = "LockdownAuth{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(lock_now = true) differs only in that
     * field and keeps the same unknown-field bytes.
     */
    fun copy(
        passphrase: ByteString = this.passphrase,
        boots_remaining: Int = this.boots_remaining,
        valid_until_epoch: Int = this.valid_until_epoch,
        lock_now: Boolean = this.lock_now,
        unknownFields: ByteString = this.unknownFields,
    ): LockdownAuth =
        LockdownAuth(
            passphrase = passphrase,
            boots_remaining = boots_remaining,
            valid_until_epoch = valid_until_epoch,
            lock_now = lock_now,
            unknownFields = unknownFields,
        )

    companion object {
        // LENGTH_DELIMITED makes the message length-prefixed when it is nested in another message,
        // and the type URL is the name used when it is packed into google.protobuf.Any.
        @JvmField
        val ADAPTER: ProtoAdapter<LockdownAuth> =
            object : ProtoAdapter<LockdownAuth>(
                FieldEncoding.LENGTH_DELIMITED,
                LockdownAuth::class,
                "type.googleapis.com/galdevel.LockdownAuth",
                Syntax.PROTO_3,
                null,
                "galdevel/admin.proto",
            ) {
                // This must match what encode writes, because writers rely on it for length
                // prefixes. For example, a 4-byte passphrase with boots_remaining 3 and the other
                // fields at default gives 1 tag + 1 length + 4 bytes = 6, plus 1 tag + 1 varint =
                // 2, for 8.
                override fun encodedSize(`value`: LockdownAuth): Int {
                    var size = value.unknownFields.size
                    if (value.passphrase != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.passphrase)
                    // As uint32 the Int is sent as an unsigned varint, so a negative value takes
                    // five bytes, and a wire value above Int.MAX_VALUE decodes back as a negative
                    // Int.
                    if (value.boots_remaining != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.boots_remaining)
                    if (value.valid_until_epoch != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.valid_until_epoch)
                    if (value.lock_now) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.lock_now)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: LockdownAuth,
                ) {
                    if (value.passphrase != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.passphrase)
                    if (value.boots_remaining != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.boots_remaining)
                    if (value.valid_until_epoch != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.valid_until_epoch)
                    if (value.lock_now) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.lock_now)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: LockdownAuth,
                ) {
                    // ReverseProtoWriter fills its output from the end, so writing the unknown
                    // bytes first and then tags 4 down to 1 gives the same byte order as the
                    // forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.lock_now) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.lock_now)
                    if (value.valid_until_epoch != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.valid_until_epoch)
                    if (value.boots_remaining != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.boots_remaining)
                    if (value.passphrase != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.passphrase)
                }

                override fun decode(reader: ProtoReader): LockdownAuth {
                    var passphrase: ByteString = ByteString.EMPTY
                    var boots_remaining: Int = 0
                    var valid_until_epoch: Int = 0
                    var lock_now: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // If a tag appears more than once, the later value overwrites the
                            // earlier one; fields that never appear keep the defaults set above.
                            1 -> passphrase = ProtoAdapter.BYTES.decode(reader)
                            2 -> boots_remaining = ProtoAdapter.UINT32.decode(reader)
                            3 -> valid_until_epoch = ProtoAdapter.UINT32.decode(reader)
                            4 -> lock_now = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return LockdownAuth(
                        passphrase = passphrase,
                        boots_remaining = boots_remaining,
                        valid_until_epoch = valid_until_epoch,
                        lock_now = lock_now,
                        unknownFields = unknownFields,
                    )
                }

                // Only unknown fields are dropped; the four declared fields, including passphrase,
                // are kept as they are.
                override fun redact(`value`: LockdownAuth): LockdownAuth = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }
    }
}

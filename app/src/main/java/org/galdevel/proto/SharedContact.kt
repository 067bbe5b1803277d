/*
 * Defines a proto3 message that pairs a node number with an optional nested User and two flags,
 * along with the Wire adapter that sizes, writes, reads and redacts it. Scalars at 0 or false and
 * a null user are left off the wire. Decoding restores those defaults, so a user that was sent as
 * absent and one never set look the same. The nested User is handled only through User.ADAPTER,
 * whose format this adapter does not inspect. Tags other than 1 to 4 pass through unchanged as
 * unknown-field bytes.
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
 * Every parameter has a default, so SharedContact() is the empty message, which encodes to zero
 * bytes.
 */
class SharedContact(
    val node_num: Int = 0,
    val user: User? = null,
    val should_ignore: Boolean = false,
    val manually_verified: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SharedContact, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SharedContact> = object : ProtoAdapter<SharedContact>(
            FieldEncoding.LENGTH_DELIMITED,
            SharedContact::class,
            "type.googleapis.com/galdevel.SharedContact",
            Syntax.PROTO_3,
            null,
            "galdevel/admin.proto"
        ) {
            override fun encodedSize(value: SharedContact): Int {
                var size = value.unknownFields.size
                if (value.node_num != 0) {
                    // node_num is written as an unsigned 32-bit varint. A value of 300 takes two
                    // bytes plus a one-byte tag, making 3, while a negative Int takes five varint
                    // bytes.
                    size += UINT32.encodedSizeWithTag(1, value.node_num)
                }
                if (value.user != null) {
                    // The user is length-delimited, so this adds the tag, a varint length prefix
                    // and the User body as sized by User.ADAPTER.
                    size += User.ADAPTER.encodedSizeWithTag(2, value.user)
                }
                if (value.should_ignore) {
                    size += BOOL.encodedSizeWithTag(3, value.should_ignore)
                }
                if (value.manually_verified) {
                    size += BOOL.encodedSizeWithTag(4, value.manually_verified)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, value: SharedContact) {
                if (value.node_num != 0) {
                    UINT32.encodeWithTag(writer, 1, value.node_num)
                }
                if (value.user != null) {
                    User.ADAPTER.encodeWithTag(writer, 2, value.user)
                }
                if (value.should_ignore) {
                    BOOL.encodeWithTag(writer, 3, value.should_ignore)
                }
                if (value.manually_verified) {
                    BOOL.encodeWithTag(writer, 4, value.manually_verified)
                }
                writer.writeBytes(value.unknownFields)
            }

            // This mirrors the forward encoder because the reverse writer prepends: unknown bytes
            // go in first, then fields from highest number to lowest.
            override fun encode(writer: ReverseProtoWriter, value: SharedContact) {
                writer.writeBytes(value.unknownFields)
                if (value.manually_verified) {
                    BOOL.encodeWithTag(writer, 4, value.manually_verified)
                }
                if (value.should_ignore) {
                    BOOL.encodeWithTag(writer, 3, value.should_ignore)
                }
                if (value.user != null) {
                    User.ADAPTER.encodeWithTag(writer, 2, value.user)
                }
                if (value.node_num != 0) {
                    UINT32.encodeWithTag(writer, 1, value.node_num)
                }
            }

            override fun decode(reader: ProtoReader): SharedContact {
                var node_num: Int = 0
                var user: User? = null
                var should_ignore: Boolean = false
                var manually_verified: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> node_num = UINT32.decode(reader)
                        // Each tag 2 replaces user outright. If the field appears twice, only the
                        // last User survives and the two are not merged.
                        2 -> user = User.ADAPTER.decode(reader)
                        3 -> should_ignore = BOOL.decode(reader)
                        4 -> manually_verified = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SharedContact(
                    node_num = node_num,
                    user = user,
                    should_ignore = should_ignore,
                    manually_verified = manually_verified,
                    unknownFields = unknownFields
                )
            }

            // Only the nested user is redacted and the unknown fields dropped; scalars are kept.
            override fun redact(value: SharedContact): SharedContact = value.copy(
                user = value.user?.let { User.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SharedContact) return false
        // Unknown bytes count toward equality, so two contacts decoded from inputs that differ
        // only in unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (node_num != other.node_num) return false
        if (user != other.user) return false
        if (should_ignore != other.should_ignore) return false
        if (manually_verified != other.manually_verified) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + node_num.hashCode()
            // A null user contributes 0 to the hash, which is consistent with equals treating two
            // null users as equal.
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + should_ignore.hashCode()
            result = result * 37 + manually_verified.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("node_num=$node_num")
        // A null user is left out of the string entirely rather than printed as null.
        user?.let { add("user=$it") }
        add("should_ignore=$should_ignore")
        add("manually_verified=$manually_verified")
    }.joinToString(
        separator = ", ",
        prefix = "SharedContact{",
        postfix = "}"
    )

    /**
     * The same User reference and unknownFields bytes are handed to the new instance unless
     * overridden, and redact relies on this to replace only those two.
     */
    fun copy(
        node_num: Int = this.node_num,
        user: User? = this.user,
        should_ignore: Boolean = this.should_ignore,
        manually_verified: Boolean = this.manually_verified,
        unknownFields: ByteString = this.unknownFields
    ): SharedContact = SharedContact(node_num, user, should_ignore, manually_verified, unknownFields)
}

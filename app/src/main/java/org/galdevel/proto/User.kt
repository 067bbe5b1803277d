/*
 * Defines the `User` protobuf message as an immutable value, along with the `ADAPTER` that
 * converts it to and from wire bytes. `ADAPTER` encodes each of the first eight fields only when
 * it differs from its constructor default. It writes `is_unmessagable` only when it is non-null,
 * so an explicit false survives a round trip. On decode, each field starts from its default and is
 * overwritten per tag. Bytes for unrecognised tags and enum numbers are kept in `unknownFields`
 * and written back on encode, so a decode/encode cycle keeps them. The `equals`, `hashCode` and
 * `copy` methods all include `unknownFields` along with the nine named fields.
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
 * The constructor defaults are the same values the adapter treats as "absent". So `User()` encodes
 * to zero bytes, and decoding zero bytes gives back an object equal to `User()`.
 */
class User(
    val id: String = "",
    val long_name: String = "",
    val short_name: String = "",
    val macaddr: ByteString = ByteString.EMPTY,
    val hw_model: HardwareModel = HardwareModel.UNSET,
    val is_licensed: Boolean = false,
    val role: Config.DeviceConfig.Role = Config.DeviceConfig.Role.CLIENT,
    val public_key: ByteString = ByteString.EMPTY,
    val is_unmessagable: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<User, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Kotlin callers cannot see this builder, and any caller that reaches it gets an
     * `AssertionError`; new values are made with `copy` instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * `unknownFields` is compared before the named fields. Two users with identical known fields
     * but different leftover wire bytes are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is User) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (long_name != other.long_name) return false
        if (short_name != other.short_name) return false
        if (macaddr != other.macaddr) return false
        if (hw_model != other.hw_model) return false
        if (is_licensed != other.is_licensed) return false
        if (role != other.role) return false
        if (public_key != other.public_key) return false
        if (is_unmessagable != other.is_unmessagable) return false
        return true
    }

    /**
     * The result is cached in the inherited `hashCode` slot, where 0 means "not yet computed". If
     * the real hash happens to be 0, it is recomputed on every call, which is still correct. Each
     * step multiplies by 37 and adds the next field's hash. A null `is_unmessagable` adds 0, while
     * false adds `false.hashCode()`, so null and false usually hash differently.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + long_name.hashCode()
            result = result * 37 + short_name.hashCode()
            result = result * 37 + macaddr.hashCode()
            result = result * 37 + hw_model.hashCode()
            result = result * 37 + is_licensed.hashCode()
            result = result * 37 + role.hashCode()
            result = result * 37 + public_key.hashCode()
            result = result * 37 + (is_unmessagable?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * The three strings go through `sanitize`, byte strings use their own `toString`, and
     * `unknownFields` is never printed. `is_unmessagable` appears only when non-null, so the
     * default `User()` lists exactly eight entries.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=${sanitize(id)}"""
        result += """long_name=${sanitize(long_name)}"""
        result += """short_name=${sanitize(short_name)}"""
        result += """macaddr=$macaddr"""
        result += """hw_model=$hw_model"""
        result += """is_licensed=$is_licensed"""
        result += """role=$role"""
        result += """public_key=$public_key"""
        is_unmessagable?.let { result += """is_unmessagable=$it""" }
        return result.joinToString(prefix = "User{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to this object's current value, including `unknownFields`. A copy
     * therefore keeps leftover wire bytes unless the caller passes a replacement.
     */
    fun copy(
        id: String = this.id,
        long_name: String = this.long_name,
        short_name: String = this.short_name,
        macaddr: ByteString = this.macaddr,
        hw_model: HardwareModel = this.hw_model,
        is_licensed: Boolean = this.is_licensed,
        role: Config.DeviceConfig.Role = this.role,
        public_key: ByteString = this.public_key,
        is_unmessagable: Boolean? = this.is_unmessagable,
        unknownFields: ByteString = this.unknownFields,
    ): User = User(id, long_name, short_name, macaddr, hw_model, is_licensed, role, public_key,
        is_unmessagable, unknownFields)

    companion object {
        // Exposes `ADAPTER` as a static field, so Java code reads `User.ADAPTER` directly.
        @JvmField
        val ADAPTER: ProtoAdapter<User> = object : ProtoAdapter<User>(
            FieldEncoding.LENGTH_DELIMITED, 
            User::class, 
            "type.googleapis.com/galdevel.User", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/mesh.proto"
        ) {
            // The size must match what `encode` writes exactly, so each field uses the same skip
            // test. For example, id "ab" costs 1 key byte, plus 1 length byte, plus 2 data bytes,
            // which is 4 bytes.
            override fun encodedSize(value: User): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.long_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.long_name)
                if (value.short_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.short_name)
                if (value.macaddr != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.macaddr)
                if (value.hw_model != HardwareModel.UNSET) size += HardwareModel.ADAPTER.encodedSizeWithTag(5, value.hw_model)
                if (value.is_licensed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_licensed)
                if (value.role != Config.DeviceConfig.Role.CLIENT) size += Config.DeviceConfig.Role.ADAPTER.encodedSizeWithTag(7, value.role)
                if (value.public_key != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(8, value.public_key)
                // There is no default test here because the adapter adds nothing for a null value.
                // A non-null false still counts: a key byte plus a zero byte, which is 2 bytes.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_unmessagable)
                return size
            }

            // Writes fields in ascending tag order. Each field is skipped under the same condition
            // that `encodedSize` uses.
            override fun encode(writer: ProtoWriter, value: User) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.long_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.long_name)
                if (value.short_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.short_name)
                if (value.macaddr != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.macaddr)
                if (value.hw_model != HardwareModel.UNSET) HardwareModel.ADAPTER.encodeWithTag(writer, 5, value.hw_model)
                if (value.is_licensed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_licensed)
                if (value.role != Config.DeviceConfig.Role.CLIENT) Config.DeviceConfig.Role.ADAPTER.encodeWithTag(writer, 7, value.role)
                if (value.public_key != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.public_key)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_unmessagable)
                // Unknown bytes are written after all known fields, unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end backwards. Issuing the calls in reverse
            // therefore produces the same layout as the forward encoder: fields 1 to 9, then the
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: User) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_unmessagable)
                if (value.public_key != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.public_key)
                if (value.role != Config.DeviceConfig.Role.CLIENT) Config.DeviceConfig.Role.ADAPTER.encodeWithTag(writer, 7, value.role)
                if (value.is_licensed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_licensed)
                if (value.hw_model != HardwareModel.UNSET) HardwareModel.ADAPTER.encodeWithTag(writer, 5, value.hw_model)
                if (value.macaddr != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.macaddr)
                if (value.short_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.short_name)
                if (value.long_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.long_name)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Each local starts at the constructor default, so any tag absent from the input
            // leaves that field at its default.
            override fun decode(reader: ProtoReader): User {
                var id: String = ""
                var long_name: String = ""
                var short_name: String = ""
                var macaddr: ByteString = ByteString.EMPTY
                var hw_model: HardwareModel = HardwareModel.UNSET
                var is_licensed: Boolean = false
                var role: Config.DeviceConfig.Role = Config.DeviceConfig.Role.CLIENT
                var public_key: ByteString = ByteString.EMPTY
                var is_unmessagable: Boolean? = null
                // Returns the raw bytes of every field kept as unknown, including enum values set
                // aside below.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, the later assignment overwrites the
                        // earlier one, so the last value read wins.
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> long_name = ProtoAdapter.STRING.decode(reader)
                        3 -> short_name = ProtoAdapter.STRING.decode(reader)
                        4 -> macaddr = ProtoAdapter.BYTES.decode(reader)
                        // Suppose the wire carries enum number 99, which `HardwareModel` does not
                        // define. `hw_model` keeps its prior value, UNSET if nothing was read
                        // before, and 99 is stored as an unknown varint under tag 5. A later
                        // encode skips `hw_model` while it stays UNSET and writes 99 back from
                        // `unknownFields`.
                        5 -> try { hw_model = HardwareModel.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        6 -> is_licensed = ProtoAdapter.BOOL.decode(reader)
                        // Same handling as tag 5: an undefined role number leaves `role` unchanged
                        // and is preserved as an unknown varint under tag 7.
                        7 -> try { role = Config.DeviceConfig.Role.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        8 -> public_key = ProtoAdapter.BYTES.decode(reader)
                        // A false read from the wire becomes false rather than null, keeping the
                        // fact that the field was present.
                        9 -> is_unmessagable = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Constructs the result from the decoded values, passing the bytes collected by
                // `forEachTag` as `unknownFields`.
                return User(id, long_name, short_name, macaddr, hw_model, is_licensed,
                    role, public_key, is_unmessagable, unknownFields)
            }

            // Only the unknown fields are dropped; all known fields are kept.
            override fun redact(value: User): User = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

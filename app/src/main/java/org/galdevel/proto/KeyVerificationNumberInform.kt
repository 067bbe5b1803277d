/*
 * Holds one immutable proto3 message carrying a 64-bit nonce, a long name string and a 32-bit
 * number, together with unrecognised field bytes. It supplies the ADAPTER that sizes, encodes and
 * decodes the message. encodedSize and the two encode methods skip the same default values, and
 * decode restores those defaults for any field not present. The unknown bytes are compared, hashed
 * and rewritten, so fields this type does not know pass through unchanged.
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

class KeyVerificationNumberInform(
    val nonce: Long,

    val remote_longname: String,

    val security_number: Int,
    unknownFields: ByteString,
) : Message<KeyVerificationNumberInform, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws because this message has no builder; use copy to change a field.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyVerificationNumberInform) return false
    if (unknownFields != other.unknownFields) return false
    if (nonce != other.nonce) return false
    if (remote_longname != other.remote_longname) return false
    // Unknown bytes are compared before the known fields, so differing unrecognised data alone
    // makes two messages unequal.
    return security_number == other.security_number
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nonce.hashCode()
      result = result * 37 + remote_longname.hashCode()
      result = result * 37 + security_number.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """nonce=$nonce"""
    result += """remote_longname=${sanitize(remote_longname)}"""
    // Only the string goes through the library's sanitize helper; the numbers print as they are.
    result += """security_number=$security_number"""
    return result.joinToString(prefix = "KeyVerificationNumberInform{", separator = ", ", postfix = "}")
  }

  fun copy(
    nonce: Long = this.nonce,
    remote_longname: String = this.remote_longname,
    security_number: Int = this.security_number,
    unknownFields: ByteString = this.unknownFields,
  ): KeyVerificationNumberInform = KeyVerificationNumberInform(nonce, remote_longname, security_number, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KeyVerificationNumberInform> = object : ProtoAdapter<KeyVerificationNumberInform>(
      FieldEncoding.LENGTH_DELIMITED, 
      KeyVerificationNumberInform::class, 
      "type.googleapis.com/galdevel.KeyVerificationNumberInform", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: KeyVerificationNumberInform): Int {
        var size = value.unknownFields.size
        if (value.nonce != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.nonce)
        if (value.remote_longname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.remote_longname)
        // security_number is sent as an unsigned 32-bit varint, so a negative Int counts as a
        // large unsigned value and costs 5 bytes plus the 1-byte key. For example, 123456 needs a
        // 3-byte varint, 4 bytes in all, and 0 adds nothing.
        if (value.security_number != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.security_number)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: KeyVerificationNumberInform) {
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        if (value.security_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.security_number)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: KeyVerificationNumberInform) {
        writer.writeBytes(value.unknownFields)
        // Reverse order keeps the final bytes identical to the forward encode, since unknown data
        // lands last and field 1 first.
        if (value.security_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.security_number)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
      }

      override fun decode(reader: ProtoReader): KeyVerificationNumberInform {
        var nonce = 0L
        var remote_longname = ""
        var security_number = 0
        // forEachTag calls this block once per field read and returns the bytes of tags handled by
        // readUnknownField. A repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nonce = ProtoAdapter.UINT64.decode(reader)
            2 -> remote_longname = ProtoAdapter.STRING.decode(reader)
            3 -> security_number = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KeyVerificationNumberInform(nonce, remote_longname, security_number, unknownFields)
      }

      // Only the unknown bytes are cleared; nonce, name and number stay visible in the redacted
      // copy.
      override fun redact(`value`: KeyVerificationNumberInform): KeyVerificationNumberInform = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

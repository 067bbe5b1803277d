/*
 * Holds one immutable proto3 message of four fields, plus any unrecognised field bytes. The fields
 * are a 64-bit nonce, a long name string, a sender flag and a character string. The ADAPTER in the
 * companion object converts the message to and from the wire. Both encode methods skip fields at
 * 0, empty string or false, encodedSize skips the same ones, and decode restores those defaults
 * for absent fields. Equality, hashing and copy include the unknown bytes, so those bytes survive
 * a decode and re-encode.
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

class KeyVerificationFinal(
    val nonce: Long,

    val remote_longname: String,

    val isSender: Boolean,

    val verification_characters: String,
    unknownFields: ByteString,
) : Message<KeyVerificationFinal, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists, so calling this always throws; derive changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyVerificationFinal) return false
    if (unknownFields != other.unknownFields) return false
    if (nonce != other.nonce) return false
    if (remote_longname != other.remote_longname) return false
    if (isSender != other.isSender) return false
    if (verification_characters != other.verification_characters) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed. A hash that
    // really is 0 is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nonce.hashCode()
      result = result * 37 + remote_longname.hashCode()
      result = result * 37 + isSender.hashCode()
      result = result * 37 + verification_characters.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """nonce=$nonce"""
    result += """remote_longname=${sanitize(remote_longname)}"""
    result += """isSender=$isSender"""
    result += """verification_characters=${sanitize(verification_characters)}"""
    return result.joinToString(prefix = "KeyVerificationFinal{", separator = ", ", postfix = "}")
  }

  fun copy(
    nonce: Long = this.nonce,
    remote_longname: String = this.remote_longname,
    isSender: Boolean = this.isSender,
    verification_characters: String = this.verification_characters,
    unknownFields: ByteString = this.unknownFields,
  ): KeyVerificationFinal = KeyVerificationFinal(nonce, remote_longname, isSender, verification_characters, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KeyVerificationFinal> = object :
        ProtoAdapter<KeyVerificationFinal>(
      FieldEncoding.LENGTH_DELIMITED, 
      KeyVerificationFinal::class, 
      "type.googleapis.com/galdevel.KeyVerificationFinal", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: KeyVerificationFinal): Int {
        var size = value.unknownFields.size
        // This must skip exactly the fields that the encode methods skip, or a length prefix
        // written from this size would not match the bytes. For example, nonce 300 costs a 1-byte
        // key plus a 2-byte varint, 3 bytes in all. A negative Long, read as unsigned, takes the
        // 10-byte maximum.
        if (value.nonce != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.nonce)
        if (value.remote_longname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.remote_longname)
        // A true flag costs a 1-byte key and a 1-byte value; false costs nothing.
        if (value.isSender != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isSender)
        if (value.verification_characters != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.verification_characters)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: KeyVerificationFinal) {
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        if (value.isSender != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isSender)
        if (value.verification_characters != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.verification_characters)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: KeyVerificationFinal) {
        // The reverse writer fills from the end, so unknown bytes go first and field 1 last,
        // matching the forward encode's byte order.
        writer.writeBytes(value.unknownFields)
        if (value.verification_characters != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.verification_characters)
        if (value.isSender != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isSender)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
      }

      override fun decode(reader: ProtoReader): KeyVerificationFinal {
        var nonce = 0L
        var remote_longname = ""
        var isSender = false
        var verification_characters = ""
        // Each field starts at its proto3 default. If a tag occurs more than once, the last value
        // read wins because each read overwrites the variable.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nonce = ProtoAdapter.UINT64.decode(reader)
            2 -> remote_longname = ProtoAdapter.STRING.decode(reader)
            3 -> isSender = ProtoAdapter.BOOL.decode(reader)
            4 -> verification_characters = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KeyVerificationFinal(nonce, remote_longname, isSender, verification_characters, unknownFields)
      }

      // Redaction only drops the unknown bytes; the name and character strings are kept as they
      // are.
      override fun redact(`value`: KeyVerificationFinal): KeyVerificationFinal = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

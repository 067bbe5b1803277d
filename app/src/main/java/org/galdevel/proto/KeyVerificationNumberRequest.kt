/*
 * Holds one immutable proto3 message of a 64-bit nonce and a long name string, plus unrecognised
 * field bytes. It supplies the ADAPTER that turns the message into wire bytes and back. A nonce of
 * 0 or an empty name is never written, and decode fills such absent fields with those same
 * defaults, so a zero nonce cannot be told apart from a missing one. Unknown bytes are kept
 * through decode, copy, equals and encode.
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

class KeyVerificationNumberRequest(
    val nonce: Long,

    val remote_longname: String,
    unknownFields: ByteString,
) : Message<KeyVerificationNumberRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyVerificationNumberRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (nonce != other.nonce) return false
    if (remote_longname != other.remote_longname) return false
    return true
  }

  override fun hashCode(): Int {
    // Caches the hash in the base class; a computed value of 0 looks uncached and is worked out
    // again next time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nonce.hashCode()
      result = result * 37 + remote_longname.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """nonce=$nonce"""
    result += """remote_longname=${sanitize(remote_longname)}"""
    return result.joinToString(prefix = "KeyVerificationNumberRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    nonce: Long = this.nonce,
    remote_longname: String = this.remote_longname,
    unknownFields: ByteString = this.unknownFields,
  ): KeyVerificationNumberRequest = KeyVerificationNumberRequest(nonce, remote_longname, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KeyVerificationNumberRequest> = object : ProtoAdapter<KeyVerificationNumberRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      KeyVerificationNumberRequest::class, 
      "type.googleapis.com/galdevel.KeyVerificationNumberRequest", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: KeyVerificationNumberRequest): Int {
        var size = value.unknownFields.size
        if (value.nonce != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.nonce)
        // A string costs a 1-byte key, a varint length and its UTF-8 bytes, so a name "abc" adds 1
        // + 1 + 3 = 5 bytes. These checks must match both encoders.
        if (value.remote_longname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.remote_longname)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: KeyVerificationNumberRequest) {
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: KeyVerificationNumberRequest) {
        // Written back to front, so unknown bytes go first and the nonce last to end up in the
        // forward order.
        writer.writeBytes(value.unknownFields)
        if (value.remote_longname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remote_longname)
        if (value.nonce != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nonce)
      }

      override fun decode(reader: ProtoReader): KeyVerificationNumberRequest {
        var nonce = 0L
        var remote_longname = ""
        // An unexpected tag is handed to readUnknownField, and its bytes are returned here rather
        // than dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nonce = ProtoAdapter.UINT64.decode(reader)
            2 -> remote_longname = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KeyVerificationNumberRequest(nonce, remote_longname, unknownFields)
      }

      // Redaction drops only the unknown bytes; the nonce and name are left in place.
      override fun redact(`value`: KeyVerificationNumberRequest): KeyVerificationNumberRequest = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

/*
 * Represents a message with no declared fields, so every byte it carries lives in unknownFields
 * and round-trips unchanged. ADAPTER decodes by reading each tag as an unknown field until the end
 * marker, encodes by writing those bytes back, and reports their length as the encoded size.
 * Equality, hashing and copy all rest on that one ByteString.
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

class DuplicatedPublicKey(
  unknownFields: ByteString
) : Message<DuplicatedPublicKey, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws AssertionError, so instances must be built through the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DuplicatedPublicKey) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is taken straight from unknownFields on each call rather than stored in the cached
   * super.hashCode.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * No unknown field bytes are printed, so two unequal instances can print the same text.
   */
  override fun toString(): String = "DuplicatedPublicKey{}"

  fun copy(unknownFields: ByteString): DuplicatedPublicKey =
      DuplicatedPublicKey(
          unknownFields = unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DuplicatedPublicKey> = object :
        ProtoAdapter<DuplicatedPublicKey>(
      FieldEncoding.LENGTH_DELIMITED, 
      DuplicatedPublicKey::class, 
      "type.googleapis.com/galdevel.DuplicatedPublicKey", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: DuplicatedPublicKey): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DuplicatedPublicKey) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DuplicatedPublicKey) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DuplicatedPublicKey {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return DuplicatedPublicKey(
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Redaction drops all retained bytes, which leaves an instance that encodes to zero bytes.
      override fun redact(`value`: DuplicatedPublicKey): DuplicatedPublicKey = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

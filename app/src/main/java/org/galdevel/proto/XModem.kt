/*
 * Wraps a message with no declared fields in Wire's message form: its adapter keeps every tag read
 * in unknownFields and writes those bytes back as they are, so the content passes through
 * untouched. Size, both encode paths, equality and hashing all rest on that one byte string.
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
 * One block of a file transfer between the phone and the radio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class XModem(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<XModem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is XModem) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on every call rather than cached; equal byte strings give equal hashes, as equals
   * requires.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The kept bytes are not printed, so every instance prints the same.
   */
  override fun toString(): String = "XModem{}"

  fun copy(unknownFields: ByteString = this.unknownFields): XModem = XModem(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<XModem> = object : ProtoAdapter<XModem>(
      FieldEncoding.LENGTH_DELIMITED,
      XModem::class,
      "type.googleapis.com/galdevel.XModem",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // The size is exactly the kept bytes; an empty message encodes to zero bytes.
      override fun encodedSize(`value`: XModem): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: XModem) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single write, the reverse writer needs no reordering.
      override fun encode(writer: ReverseProtoWriter, `value`: XModem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): XModem {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return XModem(unknownFields = unknownFields)
      }

      // All content is unknown bytes, so a redacted block is empty and equal to XModem().
      override fun redact(`value`: XModem): XModem = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

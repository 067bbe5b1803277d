/*
 * Holds a chat payload without reading it: decode stores all tags as raw bytes, encode replays
 * them, and equals, hashCode and copy work only on those bytes. Round-tripping a decoded GeoChat
 * through ADAPTER returns the same bytes.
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
 * A chat message, one of the payloads of TAKPacket.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class GeoChat(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GeoChat, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this type, so this call always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeoChat) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Derived from the stored bytes on each call, so equal values hash alike.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GeoChat{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GeoChat = GeoChat(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GeoChat> = object : ProtoAdapter<GeoChat>(
      FieldEncoding.LENGTH_DELIMITED,
      GeoChat::class,
      "type.googleapis.com/galdevel.GeoChat",
      Syntax.PROTO_3,
      null,
      "galdevel/atak.proto"
    ) {
      override fun encodedSize(`value`: GeoChat): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GeoChat) {
        writer.writeBytes(value.unknownFields)
      }

      // Forward and reverse encoding write the same single block, so both give identical output.
      override fun encode(writer: ReverseProtoWriter, `value`: GeoChat) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GeoChat {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        // An empty input gives unknownFields of ByteString.EMPTY, which equals GeoChat().
        return GeoChat(unknownFields = unknownFields)
      }

      // With nothing declared, redaction leaves an empty message.
      override fun redact(`value`: GeoChat): GeoChat = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

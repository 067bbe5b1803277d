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
 * One channel of the radio, as reported in FromRadio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class Channel(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Channel, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Channel) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Channel{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Channel = Channel(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Channel> = object : ProtoAdapter<Channel>(
      FieldEncoding.LENGTH_DELIMITED,
      Channel::class,
      "type.googleapis.com/galdevel.Channel",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: Channel): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Channel) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Channel) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Channel {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Channel(unknownFields = unknownFields)
      }

      override fun redact(`value`: Channel): Channel = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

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
 * The whole device configuration held by a DeviceProfile.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class LocalConfig(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalConfig, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalConfig) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "LocalConfig{}"

  fun copy(unknownFields: ByteString = this.unknownFields): LocalConfig = LocalConfig(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LocalConfig> = object : ProtoAdapter<LocalConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      LocalConfig::class,
      "type.googleapis.com/galdevel.LocalConfig",
      Syntax.PROTO_3,
      null,
      "galdevel/clientonly.proto"
    ) {
      override fun encodedSize(`value`: LocalConfig): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LocalConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LocalConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): LocalConfig {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return LocalConfig(unknownFields = unknownFields)
      }

      override fun redact(`value`: LocalConfig): LocalConfig = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

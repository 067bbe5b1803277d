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
 * The whole module configuration held by a DeviceProfile.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class LocalModuleConfig(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalModuleConfig, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalModuleConfig) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "LocalModuleConfig{}"

  fun copy(unknownFields: ByteString = this.unknownFields): LocalModuleConfig = LocalModuleConfig(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LocalModuleConfig> = object : ProtoAdapter<LocalModuleConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      LocalModuleConfig::class,
      "type.googleapis.com/galdevel.LocalModuleConfig",
      Syntax.PROTO_3,
      null,
      "galdevel/clientonly.proto"
    ) {
      override fun encodedSize(`value`: LocalModuleConfig): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LocalModuleConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LocalModuleConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): LocalModuleConfig {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return LocalModuleConfig(unknownFields = unknownFields)
      }

      override fun redact(`value`: LocalModuleConfig): LocalModuleConfig = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

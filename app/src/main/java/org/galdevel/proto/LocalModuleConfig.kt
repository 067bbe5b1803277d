/*
 * Wraps the MQTT part of the module configuration in one message under tag 1, with any other tags
 * kept as raw bytes. Size, both encoders and decode all call MQTTConfig's adapter for that field.
 * Values are immutable: copy makes changed ones and redact strips them for display.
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
 * The whole module configuration held by a DeviceProfile: one field per part of ModuleConfig.
 */
class LocalModuleConfig(
  val mqtt: ModuleConfig.MQTTConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalModuleConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so calling this always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalModuleConfig) return false
    if (unknownFields != other.unknownFields) return false
    // A null mqtt equals only another null mqtt.
    if (mqtt != other.mqtt) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the inherited hash slot as a cache with 0 meaning unset; a hash that comes out as 0 is
    // recomputed on each call, which changes nothing but speed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (mqtt?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An absent mqtt prints as LocalModuleConfig{}.
    if (mqtt != null) result += """mqtt=$mqtt"""
    return result.joinToString(prefix = "LocalModuleConfig{", separator = ", ", postfix = "}")
  }

  fun copy(
    mqtt: ModuleConfig.MQTTConfig? = this.mqtt,
    unknownFields: ByteString = this.unknownFields,
  ): LocalModuleConfig = LocalModuleConfig(mqtt, unknownFields)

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
        // A null mqtt adds 0 bytes; a present one adds its body plus tag and length prefix.
        size += ModuleConfig.MQTTConfig.ADAPTER.encodedSizeWithTag(1, value.mqtt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LocalModuleConfig) {
        ModuleConfig.MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LocalModuleConfig) {
        // Writes in reverse because this writer prepends; the final layout puts tag 1 before the
        // raw bytes, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        ModuleConfig.MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
      }

      override fun decode(reader: ProtoReader): LocalModuleConfig {
        var mqtt: ModuleConfig.MQTTConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 replaces the first rather than merging with it.
            1 -> mqtt = ModuleConfig.MQTTConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LocalModuleConfig(mqtt = mqtt, unknownFields = unknownFields)
      }

      // The nested config is redacted by its own adapter and all unknown bytes are dropped.
      override fun redact(`value`: LocalModuleConfig): LocalModuleConfig = value.copy(
        mqtt = value.mqtt?.let(ModuleConfig.MQTTConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Bundles the device and radio parts of a configuration into one message that can be stored or
 * sent whole. The adapter sizes, writes and reads each part with that part's own adapter under
 * tags 1 and 2, and keeps any other tags as raw bytes. Values are immutable; copy derives changed
 * ones and redact strips sensitive content part by part.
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
 * The whole device configuration held by a DeviceProfile: one field per part of Config.
 */
class LocalConfig(
  val device: Config.DeviceConfig? = null,
  val lora: Config.LoRaConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder type exists, so this always throws; build changed values with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalConfig) return false
    // Raw extra bytes are compared first, then each part; a null part equals only another null.
    if (unknownFields != other.unknownFields) return false
    if (device != other.device) return false
    if (lora != other.lora) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited slot, where 0 means not yet computed; a result that is
    // itself 0 is simply computed again. Caching holds because every field is a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device?.hashCode() ?: 0)
      result = result * 37 + (lora?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null parts are left out, so an empty config prints as LocalConfig{}.
    if (device != null) result += """device=$device"""
    if (lora != null) result += """lora=$lora"""
    return result.joinToString(prefix = "LocalConfig{", separator = ", ", postfix = "}")
  }

  fun copy(
    device: Config.DeviceConfig? = this.device,
    lora: Config.LoRaConfig? = this.lora,
    unknownFields: ByteString = this.unknownFields,
  ): LocalConfig = LocalConfig(device, lora, unknownFields)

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
        // encodedSizeWithTag gives 0 for a null part, so absent parts add nothing.
        size += Config.DeviceConfig.ADAPTER.encodedSizeWithTag(1, value.device)
        size += Config.LoRaConfig.ADAPTER.encodedSizeWithTag(2, value.lora)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LocalConfig) {
        Config.DeviceConfig.ADAPTER.encodeWithTag(writer, 1, value.device)
        Config.LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LocalConfig) {
        // The reverse writer prepends, so writing in the opposite order still leaves tag 1, then
        // tag 2, then the raw bytes, the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        Config.LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora)
        Config.DeviceConfig.ADAPTER.encodeWithTag(writer, 1, value.device)
      }

      override fun decode(reader: ProtoReader): LocalConfig {
        var device: Config.DeviceConfig? = null
        var lora: Config.LoRaConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later part replaces the earlier one rather than merging with
            // it.
            1 -> device = Config.DeviceConfig.ADAPTER.decode(reader)
            2 -> lora = Config.LoRaConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LocalConfig(device = device, lora = lora, unknownFields = unknownFields)
      }

      // Each present part goes through its own redact, and the raw extra bytes are dropped.
      override fun redact(`value`: LocalConfig): LocalConfig = value.copy(
        device = value.device?.let(Config.DeviceConfig.ADAPTER::redact),
        lora = value.lora?.let(Config.LoRaConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

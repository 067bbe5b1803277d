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
 * The settings of one module, as the radio reports them in FromRadio.
 */
class ModuleConfig(
  val mqtt: MQTTConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ModuleConfig, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ModuleConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (mqtt != other.mqtt) return false
    return true
  }

  override fun hashCode(): Int {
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
    if (mqtt != null) result += """mqtt=$mqtt"""
    return result.joinToString(prefix = "ModuleConfig{", separator = ", ", postfix = "}")
  }

  fun copy(
    mqtt: MQTTConfig? = this.mqtt,
    unknownFields: ByteString = this.unknownFields,
  ): ModuleConfig = ModuleConfig(mqtt, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ModuleConfig> = object : ProtoAdapter<ModuleConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      ModuleConfig::class,
      "type.googleapis.com/galdevel.ModuleConfig",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: ModuleConfig): Int {
        var size = value.unknownFields.size
        size += MQTTConfig.ADAPTER.encodedSizeWithTag(1, value.mqtt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ModuleConfig) {
        MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ModuleConfig) {
        writer.writeBytes(value.unknownFields)
        MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
      }

      override fun decode(reader: ProtoReader): ModuleConfig {
        var mqtt: MQTTConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mqtt = MQTTConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ModuleConfig(mqtt = mqtt, unknownFields = unknownFields)
      }

      override fun redact(`value`: ModuleConfig): ModuleConfig = value.copy(
        mqtt = value.mqtt?.let(MQTTConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }

  /**
   * The settings of the MQTT module.
   *
   * It declares no field yet: whatever it carries stays in unknownFields and is written back
   * unchanged.
   */
  class MQTTConfig(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<MQTTConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MQTTConfig) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "MQTTConfig{}"

    fun copy(unknownFields: ByteString = this.unknownFields): MQTTConfig = MQTTConfig(unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MQTTConfig> = object : ProtoAdapter<MQTTConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        MQTTConfig::class,
        "type.googleapis.com/galdevel.ModuleConfig.MQTTConfig",
        Syntax.PROTO_3,
        null,
        "galdevel/mesh.proto"
      ) {
        override fun encodedSize(`value`: MQTTConfig): Int {
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: MQTTConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: MQTTConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): MQTTConfig {
          // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return MQTTConfig(unknownFields = unknownFields)
        }

        override fun redact(`value`: MQTTConfig): MQTTConfig = value.copy(unknownFields = ByteString.EMPTY)
      }
    }
  }
}

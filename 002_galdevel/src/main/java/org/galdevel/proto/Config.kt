package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import okio.ByteString

/**
 * One part of the device configuration, as reported in FromRadio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class Config(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Config, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Config) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Config{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Config = Config(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Config> = object : ProtoAdapter<Config>(
      FieldEncoding.LENGTH_DELIMITED,
      Config::class,
      "type.googleapis.com/galdevel.Config",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: Config): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Config) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Config) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Config {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Config(unknownFields = unknownFields)
      }

      override fun redact(`value`: Config): Config = value.copy(unknownFields = ByteString.EMPTY)
    }
  }

  /**
   * The radio (LoRa) part of the configuration; ChannelSet carries one.
   *
   * It declares no field yet: whatever it carries stays in unknownFields and is written back
   * unchanged.
   */
  class LoRaConfig(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<LoRaConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is LoRaConfig) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "LoRaConfig{}"

    fun copy(unknownFields: ByteString = this.unknownFields): LoRaConfig = LoRaConfig(unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<LoRaConfig> = object : ProtoAdapter<LoRaConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        LoRaConfig::class,
        "type.googleapis.com/galdevel.Config.LoRaConfig",
        Syntax.PROTO_3,
        null,
        "galdevel/mesh.proto"
      ) {
        override fun encodedSize(`value`: LoRaConfig): Int {
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: LoRaConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: LoRaConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): LoRaConfig {
          // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return LoRaConfig(unknownFields = unknownFields)
        }

        override fun redact(`value`: LoRaConfig): LoRaConfig = value.copy(unknownFields = ByteString.EMPTY)
      }
    }
  }

  /**
   * The device part of the configuration. It holds the enum [Role].
   *
   * It declares no field yet: whatever it carries stays in unknownFields and is written back
   * unchanged.
   */
  class DeviceConfig(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<DeviceConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is DeviceConfig) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "DeviceConfig{}"

    fun copy(unknownFields: ByteString = this.unknownFields): DeviceConfig = DeviceConfig(unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<DeviceConfig> = object : ProtoAdapter<DeviceConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        DeviceConfig::class,
        "type.googleapis.com/galdevel.Config.DeviceConfig",
        Syntax.PROTO_3,
        null,
        "galdevel/mesh.proto"
      ) {
        override fun encodedSize(`value`: DeviceConfig): Int {
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: DeviceConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: DeviceConfig) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): DeviceConfig {
          // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return DeviceConfig(unknownFields = unknownFields)
        }

        override fun redact(`value`: DeviceConfig): DeviceConfig = value.copy(unknownFields = ByteString.EMPTY)
      }
    }

    /**
     * The role a device plays in the mesh; DeviceMetadata.role and User.role use it. CLIENT (0)
     * is the default that encoders skip.
     */
    enum class Role(
      override val `value`: Int,
    ) : WireEnum {
      CLIENT(0),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Role> = object : EnumAdapter<Role>(
          Role::class,
          Syntax.PROTO_3,
          CLIENT
        ) {
          override fun fromValue(`value`: Int): Role? = Role.fromValue(`value`)
        }

        /**
         * Numbers this enum does not name give null; the adapter then throws
         * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
         */
        @JvmStatic
        fun fromValue(`value`: Int): Role? = when (`value`) {
          0 -> CLIENT
          else -> null
        }
      }
    }
  }
}

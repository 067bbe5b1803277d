/*
 * Models one section of device configuration as a Wire proto3 message in which at most one of two
 * nested sections is set: device (field 1) or lora (field 2). It converts to and from bytes
 * through companion adapters. The outer adapter hands each set section to that nested type's
 * adapter, and the tag and length prefix are added around it. DeviceConfig and LoRaConfig name no
 * fields, so their adapters only carry raw unknown bytes through. The constructor's check enforces
 * the one-of rule on every path, including decode.
 */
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * One part of the device configuration, as reported in FromRadio. At most one part is set.
 */
class Config(
  val device: DeviceConfig? = null,
  val lora: LoRaConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Config, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the arguments that are not null; giving both sections throws
    // IllegalArgumentException, which also happens in decode when the bytes carry both tag 1 and
    // tag 2.
    require(countNonNull(device, lora) <= 1) {
      "At most one of device, lora may be non-null"
    }
  }

  /**
   * The builder type is Nothing, so calling this always throws; copy is the way to derive a
   * changed Config.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Config) return false
    if (unknownFields != other.unknownFields) return false
    if (device != other.device) return false
    if (lora != other.lora) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in super.hashCode, where 0 marks a hash not yet computed, so the first
    // call fills it.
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
    // Only a set section is printed, so an empty Config prints as Config{}.
    if (device != null) result += """device=$device"""
    if (lora != null) result += """lora=$lora"""
    return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
  }

  /**
   * Copy runs the init check again, so giving a lora to a device-set Config without also passing
   * device = null throws.
   */
  fun copy(
    device: DeviceConfig? = this.device,
    lora: LoRaConfig? = this.lora,
    unknownFields: ByteString = this.unknownFields,
  ): Config = Config(device, lora, unknownFields)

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
        // encodedSizeWithTag gives 0 for a null section, so unset parts cost nothing; a
        // DeviceConfig holding 4 unknown bytes costs 1 tag byte, 1 length byte and 4, total 6.
        size += DeviceConfig.ADAPTER.encodedSizeWithTag(1, value.device)
        size += LoRaConfig.ADAPTER.encodedSizeWithTag(2, value.lora)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Config) {
        DeviceConfig.ADAPTER.encodeWithTag(writer, 1, value.device)
        LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so writing lora before device yields device, lora, then unknown
      // bytes in the final output.
      override fun encode(writer: ReverseProtoWriter, `value`: Config) {
        writer.writeBytes(value.unknownFields)
        LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora)
        DeviceConfig.ADAPTER.encodeWithTag(writer, 1, value.device)
      }

      override fun decode(reader: ProtoReader): Config {
        var device: DeviceConfig? = null
        var lora: LoRaConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last DeviceConfig read replaces earlier ones.
            1 -> device = DeviceConfig.ADAPTER.decode(reader)
            2 -> lora = LoRaConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Config(device = device, lora = lora, unknownFields = unknownFields)
      }

      // Redacts each set section through its own adapter and strips unknown bytes; because the
      // nested types keep everything in unknownFields, a redacted section comes back empty.
      override fun redact(`value`: Config): Config = value.copy(
        device = value.device?.let(DeviceConfig.ADAPTER::redact),
        lora = value.lora?.let(LoRaConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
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

    /**
     * Unlike the outer hash, this one is not cached and is computed from the raw bytes on each
     * call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no content even when unknownFields holds bytes.
     */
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
          // Only the raw bytes are counted; the enclosing adapter's encodedSizeWithTag adds the
          // tag and length prefix around them.
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: LoRaConfig) {
          // Writes nothing but the kept bytes, so a decoded LoRaConfig re-encodes byte for byte.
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

        // Clearing unknownFields removes all content, so a redacted LoRaConfig encodes with zero
        // bytes inside.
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

    /**
     * As in LoRaConfig, the hash depends only on the raw bytes and is recomputed per call.
     */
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
          // This is the same pass-through as LoRaConfig: the bytes read are the bytes written.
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

        // Redacting leaves DeviceConfig() with no bytes at all.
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
      /**
       * CLIENT holds 0 and is passed to the adapter as the proto3 default, so a role field left
       * unset decodes as CLIENT.
       */
      CLIENT(0),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Role> = object : EnumAdapter<Role>(
          Role::class,
          Syntax.PROTO_3,
          CLIENT
        ) {
          // EnumAdapter calls this for each decoded number; it defers to the companion fromValue
          // so both share one mapping.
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

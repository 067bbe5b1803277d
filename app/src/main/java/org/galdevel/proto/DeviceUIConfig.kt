/*
 * Wraps a message whose body is nothing but a run of raw field bytes: ADAPTER's decode gathers
 * every field into unknownFields, encode writes those bytes back as they were, and encodedSize
 * reports their length. Instances are immutable and compared by those bytes alone, and copy is the
 * only way to derive a changed one.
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
 * The settings of the radio's own screen, as reported in FromRadio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class DeviceUIConfig(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceUIConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; derive new values with copy or the
   * constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceUIConfig) return false
    // ByteString equality is byte for byte, so the same fields stored in a different order make
    // two values unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no field content, so the raw bytes never reach a log through this method.
   */
  override fun toString(): String = "DeviceUIConfig{}"

  fun copy(unknownFields: ByteString = this.unknownFields): DeviceUIConfig = DeviceUIConfig(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceUIConfig> = object : ProtoAdapter<DeviceUIConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      DeviceUIConfig::class,
      "type.googleapis.com/galdevel.DeviceUIConfig",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: DeviceUIConfig): Int {
        // This is the body size only; encodedSizeWithTag adds the tag and the length prefix when
        // the message is nested in another.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeviceUIConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeviceUIConfig) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeviceUIConfig {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeviceUIConfig(unknownFields = unknownFields)
      }

      override fun redact(`value`: DeviceUIConfig): DeviceUIConfig = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

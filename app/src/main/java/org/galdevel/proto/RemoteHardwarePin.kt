/*
 * Holds one pin entry of three proto3 fields and converts it to and from the protobuf wire format
 * through the companion ADAPTER, which Message uses for encoding. encodedSize and both encode
 * methods skip any field left at its default, so the three must stay in step. decode fills in
 * defaults for absent tags and keeps unrecognised tags, including unknown type numbers, in
 * unknownFields so that re-encoding writes them back. Instances are immutable, and changed values
 * are made with copy.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Represents a single GPIO pin configuration
 */
class RemoteHardwarePin(
  /**
   * GPIO Pin number
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  val gpio_pin: Int = 0,
  /**
   * Name for the GPIO pin
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val name: String = "",
  /**
   * Type of GPIO access
   */
  @field:WireField(
    tag = 3,
    adapter = "org.galdevel.proto.RemoteHardwarePinType#ADAPTER",
    schemaIndex = 2,
  )
  val type: RemoteHardwarePinType = RemoteHardwarePinType.UNKNOWN,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemoteHardwarePin, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder for this message (the second type argument is Nothing), so this always
   * throws; use copy to change values.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemoteHardwarePin) return false
    if (unknownFields != other.unknownFields) return false
    if (gpio_pin != other.gpio_pin) return false
    if (name != other.name) return false
    if (type != other.type) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, where 0 means not yet computed; a pin whose hash comes
   * out as exactly 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gpio_pin.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Every field is printed even at its default, so an empty pin still shows gpio_pin=0 and
   * type=UNKNOWN.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """gpio_pin=$gpio_pin"""
    // The name goes through sanitize so its text cannot be mistaken for the separators of
    // this output.
    result += """name=${sanitize(name)}"""
    result += """type=$type"""
    return result.joinToString(", ", prefix = "RemoteHardwarePin{", postfix = "}")
  }

  fun copy(
    gpio_pin: Int = this.gpio_pin,
    name: String = this.name,
    type: RemoteHardwarePinType = this.type,
    unknownFields: ByteString = this.unknownFields,
  ): RemoteHardwarePin =
    RemoteHardwarePin(gpio_pin, name, type, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemoteHardwarePin> = object : ProtoAdapter<RemoteHardwarePin>(
      FieldEncoding.LENGTH_DELIMITED,
      RemoteHardwarePin::class,
      "type.googleapis.com/galdevel.RemoteHardwarePin",
      Syntax.PROTO_3,
      null,
      "galdevel/module_config.proto"
    ) {
      // Must return exactly the byte count that encode writes, so it applies the same default
      // checks; e.g. gpio_pin 5 with an empty name and UNKNOWN type costs 2 bytes (one tag byte
      // plus one varint byte) plus the stored unknown bytes.
      override fun encodedSize(`value`: RemoteHardwarePin): Int {
        var size = `value`.unknownFields.size
        if (`value`.gpio_pin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, `value`.gpio_pin)
        if (`value`.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, `value`.name)
        if (`value`.type != RemoteHardwarePinType.UNKNOWN) size +=
            RemoteHardwarePinType.ADAPTER.encodedSizeWithTag(3, `value`.type)
        return size
      }

      // Writes set fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: RemoteHardwarePin) {
        if (`value`.gpio_pin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, `value`.gpio_pin)
        if (`value`.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.name)
        if (`value`.type != RemoteHardwarePinType.UNKNOWN) RemoteHardwarePinType.ADAPTER.encodeWithTag(writer, 3,
            `value`.type)
        writer.writeBytes(`value`.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so the steps run in the
      // opposite order (unknown bytes, then tags 3, 2, 1) to give the same byte sequence as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RemoteHardwarePin) {
        writer.writeBytes(`value`.unknownFields)
        if (`value`.type != RemoteHardwarePinType.UNKNOWN) RemoteHardwarePinType.ADAPTER.encodeWithTag(writer, 3,
            `value`.type)
        if (`value`.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.name)
        if (`value`.gpio_pin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, `value`.gpio_pin)
      }

      override fun decode(reader: ProtoReader): RemoteHardwarePin {
        var gpio_pin: Int = 0
        var name: String = ""
        var type: RemoteHardwarePinType = RemoteHardwarePinType.UNKNOWN
        // If a tag occurs more than once, the last value read is kept for that field.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gpio_pin = ProtoAdapter.UINT32.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // A number not defined in RemoteHardwarePinType leaves type as UNKNOWN and is stored
            // as a varint unknown field under tag 3, so encoding the message again keeps the
            // original number.
            3 -> try {
              type = RemoteHardwarePinType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return RemoteHardwarePin(
          gpio_pin = gpio_pin,
          name = name,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; gpio_pin, name and type are kept unchanged.
      override fun redact(`value`: RemoteHardwarePin): RemoteHardwarePin = `value`.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

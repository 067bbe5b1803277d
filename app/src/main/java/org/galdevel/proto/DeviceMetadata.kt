/*
 * Holds one immutable protobuf message with a firmware string, several numeric fields, capability
 * booleans and two enum fields, and converts it to and from proto3 wire bytes through the ADAPTER
 * in the companion. Instances come from the constructor, from copy, or from ADAPTER.decode; there
 * is no builder. The size, forward-encode and reverse-encode paths each skip a field when it holds
 * its default, and decode rebuilds missing fields from those same defaults, so all four paths must
 * keep identical default checks. Tags and enum numbers the decoder does not recognize end up in
 * unknownFields, which encoding writes back out and which equals, hashCode and redact all take
 * into account.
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
 * Device metadata
 */
public class DeviceMetadata(
  /**
   * Device firmware version string
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val firmware_version: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val device_state_version: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val canShutdown: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hasWifi: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hasBluetooth: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hasEthernet: Boolean = false,
  /**
   * Indicates the device's current role
   */
  @field:WireField(
    tag = 7,
    adapter = "org.galdevel.proto.Config${'$'}DeviceConfig${'$'}Role#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val role: Config.DeviceConfig.Role = Config.DeviceConfig.Role.CLIENT,
  /**
   * Indicates the device's current enabled position flags
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val position_flags: Int = 0,
  /**
   * Device hardware model ID
   */
  @field:WireField(
    tag = 9,
    adapter = "org.galdevel.proto.HardwareModel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hw_model: HardwareModel = HardwareModel.UNSET,
  /**
   * Has Remote Hardware enabled
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hasRemoteHardware: Boolean = false,
  /**
   * Has PKC enabled
   */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val hasPKC: Boolean = false,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val excluded_modules: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceMetadata, Nothing>(ADAPTER, unknownFields) {
  // Calling newBuilder always throws AssertionError, and the HIDDEN deprecation level makes it
  // invisible to Kotlin source, so a changed message is made with copy instead.
  @Deprecated(
    message = "Builders are not available for this message",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  // unknownFields is compared before the twelve declared fields, so two messages whose declared
  // fields all match are still unequal if one was decoded with unrecognized bytes that the other
  // lacks.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (firmware_version != other.firmware_version) return false
    if (device_state_version != other.device_state_version) return false
    if (canShutdown != other.canShutdown) return false
    if (hasWifi != other.hasWifi) return false
    if (hasBluetooth != other.hasBluetooth) return false
    if (hasEthernet != other.hasEthernet) return false
    if (role != other.role) return false
    if (position_flags != other.position_flags) return false
    if (hw_model != other.hw_model) return false
    if (hasRemoteHardware != other.hasRemoteHardware) return false
    if (hasPKC != other.hasPKC) return false
    if (excluded_modules != other.excluded_modules) return false
    return true
  }

  // super.hashCode is a cache slot in Message where zero means not yet computed. The hash is built
  // once by starting from unknownFields and folding in each declared field with a factor of 37,
  // then stored. If the folded value itself comes out as 0, it cannot be told apart from the empty
  // cache, so it is recomputed on every call, still giving the same answer.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + firmware_version.hashCode()
      result = result * 37 + device_state_version.hashCode()
      result = result * 37 + canShutdown.hashCode()
      result = result * 37 + hasWifi.hashCode()
      result = result * 37 + hasBluetooth.hashCode()
      result = result * 37 + hasEthernet.hashCode()
      result = result * 37 + role.hashCode()
      result = result * 37 + position_flags.hashCode()
      result = result * 37 + hw_model.hashCode()
      result = result * 37 + hasRemoteHardware.hashCode()
      result = result * 37 + hasPKC.hashCode()
      result = result * 37 + excluded_modules.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Lists every declared field, defaults included, but never unknownFields. firmware_version goes
  // through Wire's sanitize, which backslash-escapes characters such as commas and braces that
  // would otherwise blur the field boundaries. A default instance prints as
  // DeviceMetadata{firmware_version=, device_state_version=0, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """firmware_version=${sanitize(firmware_version)}"""
    result += """device_state_version=$device_state_version"""
    result += """canShutdown=$canShutdown"""
    result += """hasWifi=$hasWifi"""
    result += """hasBluetooth=$hasBluetooth"""
    result += """hasEthernet=$hasEthernet"""
    result += """role=$role"""
    result += """position_flags=$position_flags"""
    result += """hw_model=$hw_model"""
    result += """hasRemoteHardware=$hasRemoteHardware"""
    result += """hasPKC=$hasPKC"""
    result += """excluded_modules=$excluded_modules"""
    return result.joinToString(prefix = "DeviceMetadata{", separator = ", ", postfix = "}")
  }

  // Returns a new instance with the named arguments replaced and every other field, unknownFields
  // included, carried over; the receiver is not changed. For example copy(hasWifi = true) keeps
  // any stored unknown bytes, so they are written again on the next encode.
  public fun copy(
    firmware_version: String = this.firmware_version,
    device_state_version: Int = this.device_state_version,
    canShutdown: Boolean = this.canShutdown,
    hasWifi: Boolean = this.hasWifi,
    hasBluetooth: Boolean = this.hasBluetooth,
    hasEthernet: Boolean = this.hasEthernet,
    role: Config.DeviceConfig.Role = this.role,
    position_flags: Int = this.position_flags,
    hw_model: HardwareModel = this.hw_model,
    hasRemoteHardware: Boolean = this.hasRemoteHardware,
    hasPKC: Boolean = this.hasPKC,
    excluded_modules: Int = this.excluded_modules,
    unknownFields: ByteString = this.unknownFields,
  ): DeviceMetadata = DeviceMetadata(firmware_version, device_state_version, canShutdown, hasWifi,
      hasBluetooth, hasEthernet, role, position_flags, hw_model, hasRemoteHardware, hasPKC,
      excluded_modules, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a static field to Java callers. The constructor hands it to
    // Message, which uses it when the instance encodes itself. The type URL and proto file path
    // passed here identify the message and do not change the encoded bytes.
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceMetadata> = object : ProtoAdapter<DeviceMetadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceMetadata::class, 
      "type.googleapis.com/galdevel.DeviceMetadata", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // Must return exactly the number of bytes encode writes, because a caller nesting this
      // message uses it as the length prefix; that is why it repeats the same default checks.
      // Example: firmware_version "2.5" with hasWifi true and everything else default costs 1 tag
      // byte + 1 length byte + 3 string bytes, plus 1 tag byte + 1 value byte, giving 7 plus the
      // length of unknownFields.
      override fun encodedSize(value: DeviceMetadata): Int {
        var size = value.unknownFields.size
        if (value.firmware_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.firmware_version)
        if (value.device_state_version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.device_state_version)
        if (value.canShutdown != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.canShutdown)
        if (value.hasWifi != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.hasWifi)
        if (value.hasBluetooth != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.hasBluetooth)
        if (value.hasEthernet != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.hasEthernet)
        if (value.role != Config.DeviceConfig.Role.CLIENT) size += Config.DeviceConfig.Role.ADAPTER.encodedSizeWithTag(7, value.role)
        if (value.position_flags != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.position_flags)
        if (value.hw_model != HardwareModel.UNSET) size += HardwareModel.ADAPTER.encodedSizeWithTag(9, value.hw_model)
        if (value.hasRemoteHardware != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.hasRemoteHardware)
        if (value.hasPKC != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.hasPKC)
        if (value.excluded_modules != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.excluded_modules)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last, untouched, so bytes
      // the decoder did not understand, including an unrecognized enum number saved from tag 7 or
      // 9, survive a decode-then-encode round trip.
      override fun encode(writer: ProtoWriter, value: DeviceMetadata) {
        if (value.firmware_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.firmware_version)
        if (value.device_state_version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.device_state_version)
        if (value.canShutdown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.canShutdown)
        if (value.hasWifi != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.hasWifi)
        if (value.hasBluetooth != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hasBluetooth)
        if (value.hasEthernet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.hasEthernet)
        if (value.role != Config.DeviceConfig.Role.CLIENT) Config.DeviceConfig.Role.ADAPTER.encodeWithTag(writer, 7, value.role)
        if (value.position_flags != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.position_flags)
        if (value.hw_model != HardwareModel.UNSET) HardwareModel.ADAPTER.encodeWithTag(writer, 9, value.hw_model)
        if (value.hasRemoteHardware != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.hasRemoteHardware)
        if (value.hasPKC != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.hasPKC)
        if (value.excluded_modules != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.excluded_modules)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter places each write in front of what it already holds, so this runs the
      // forward order backwards: unknownFields first, then tags 12 down to 1, ending with the same
      // byte sequence as the forward encode. A field added to one encode method has to be mirrored
      // in the other at the matching position.
      override fun encode(writer: ReverseProtoWriter, value: DeviceMetadata) {
        writer.writeBytes(value.unknownFields)
        if (value.excluded_modules != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.excluded_modules)
        if (value.hasPKC != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.hasPKC)
        if (value.hasRemoteHardware != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.hasRemoteHardware)
        if (value.hw_model != HardwareModel.UNSET) HardwareModel.ADAPTER.encodeWithTag(writer, 9, value.hw_model)
        if (value.position_flags != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.position_flags)
        if (value.role != Config.DeviceConfig.Role.CLIENT) Config.DeviceConfig.Role.ADAPTER.encodeWithTag(writer, 7, value.role)
        if (value.hasEthernet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.hasEthernet)
        if (value.hasBluetooth != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.hasBluetooth)
        if (value.hasWifi != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.hasWifi)
        if (value.canShutdown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.canShutdown)
        if (value.device_state_version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.device_state_version)
        if (value.firmware_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.firmware_version)
      }

      // Every local starts at its proto3 default, so a tag absent from the input leaves that field
      // at the default, and empty input yields a message equal to DeviceMetadata(). When a tag
      // appears more than once, each read overwrites the local, so the last occurrence wins.
      // forEachTag returns whatever readUnknownField and addUnknownField collected as the
      // unknownFields bytes.
      override fun decode(reader: ProtoReader): DeviceMetadata {
        var firmware_version: String = ""
        var device_state_version: Int = 0
        var canShutdown: Boolean = false
        var hasWifi: Boolean = false
        var hasBluetooth: Boolean = false
        var hasEthernet: Boolean = false
        var role: Config.DeviceConfig.Role = Config.DeviceConfig.Role.CLIENT
        var position_flags: Int = 0
        var hw_model: HardwareModel = HardwareModel.UNSET
        var hasRemoteHardware: Boolean = false
        var hasPKC: Boolean = false
        var excluded_modules: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> firmware_version = ProtoAdapter.STRING.decode(reader)
            2 -> device_state_version = ProtoAdapter.UINT32.decode(reader)
            3 -> canShutdown = ProtoAdapter.BOOL.decode(reader)
            4 -> hasWifi = ProtoAdapter.BOOL.decode(reader)
            5 -> hasBluetooth = ProtoAdapter.BOOL.decode(reader)
            6 -> hasEthernet = ProtoAdapter.BOOL.decode(reader)
            // Only an unknown enum number is caught here; any other decode error still propagates
            // to the caller.
            7 -> try {
              role = Config.DeviceConfig.Role.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant, say 99 under tag 7, is kept as a raw
              // varint under tag 7 instead of failing the decode. role keeps its prior value,
              // CLIENT if nothing earlier set it, so encode skips the role field yet writes the 99
              // back out through unknownFields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> position_flags = ProtoAdapter.UINT32.decode(reader)
            9 -> try {
              hw_model = HardwareModel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Tag 9 gets the same treatment: an unrecognized hardware model number leaves
              // hw_model at its earlier value, UNSET by default, and is preserved in unknownFields
              // for re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            10 -> hasRemoteHardware = ProtoAdapter.BOOL.decode(reader)
            11 -> hasPKC = ProtoAdapter.BOOL.decode(reader)
            12 -> excluded_modules = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceMetadata(
          firmware_version = firmware_version,
          device_state_version = device_state_version,
          canShutdown = canShutdown,
          hasWifi = hasWifi,
          hasBluetooth = hasBluetooth,
          hasEthernet = hasEthernet,
          role = role,
          position_flags = position_flags,
          hw_model = hw_model,
          hasRemoteHardware = hasRemoteHardware,
          hasPKC = hasPKC,
          excluded_modules = excluded_modules,
          unknownFields = unknownFields
        )
      }

      // Redaction here only clears unknownFields; every declared field, firmware_version included,
      // is returned unchanged.
      override fun redact(value: DeviceMetadata): DeviceMetadata = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Defines a protobuf message that reports connection status for up to four transports: Wi-Fi,
 * Ethernet, Bluetooth and serial, each optional. The companion ADAPTER converts between the
 * message and its wire bytes: it measures size, encodes with a forward or a reverse writer,
 * decodes by field tag, and redacts. Bytes from unrecognized tags are kept in unknownFields so
 * they survive a decode-encode round trip. Equality and hashing include those bytes.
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
 * Each transport field is null when its tag was absent on the wire. Field tags 1 to 4 map to wifi,
 * ethernet, bluetooth and serial.
 */
class DeviceConnectionStatus(
  @JvmField
  val wifi: WifiConnectionStatus?,
  @JvmField
  val ethernet: EthernetConnectionStatus?,
  @JvmField
  val bluetooth: BluetoothConnectionStatus?,
  @JvmField
  val serial: SerialConnectionStatus?,
  unknownFields: ByteString,
) : Message<DeviceConnectionStatus, Nothing>(ADAPTER, unknownFields) {
  /**
   * This message has no builder, so this always throws; use copy or the constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceConnectionStatus) return false
    // Two messages that differ only in retained unrecognized bytes are treated as unequal.
    if (unknownFields != other.unknownFields) return false
    if (wifi != other.wifi) return false
    if (ethernet != other.ethernet) return false
    if (bluetooth != other.bluetooth) return false
    if (serial != other.serial) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed, so a hash that really
    // equals 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, and a null field adds 0.
      result = result * 37 + (wifi?.hashCode() ?: 0)
      result = result * 37 + (ethernet?.hashCode() ?: 0)
      result = result * 37 + (bluetooth?.hashCode() ?: 0)
      result = result * 37 + (serial?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields and unknown bytes are left out; for example, with only wifi set the result is
   * "DeviceConnectionStatus{wifi=…}", and with nothing set it is "DeviceConnectionStatus{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (wifi != null) result += """wifi=$wifi"""
    if (ethernet != null) result += """ethernet=$ethernet"""
    if (bluetooth != null) result += """bluetooth=$bluetooth"""
    if (serial != null) result += """serial=$serial"""
    return result.joinToString(prefix = "DeviceConnectionStatus{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument is required, so a caller changing one field must pass the current values for
   * the others.
   */
  fun copy(
    wifi: WifiConnectionStatus?,
    ethernet: EthernetConnectionStatus?,
    bluetooth: BluetoothConnectionStatus?,
    serial: SerialConnectionStatus?,
    unknownFields: ByteString,
  ): DeviceConnectionStatus = DeviceConnectionStatus(wifi, ethernet, bluetooth, serial, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceConnectionStatus> = object :
        ProtoAdapter<DeviceConnectionStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceConnectionStatus::class, 
      "type.googleapis.com/galdevel.DeviceConnectionStatus", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/connection_status.proto"
    ) {
      override fun encodedSize(value: DeviceConnectionStatus): Int {
        // Starts from the raw unknown bytes; encodedSizeWithTag adds nothing for a null field.
        var size = value.unknownFields.size
        size += WifiConnectionStatus.ADAPTER.encodedSizeWithTag(1, value.wifi)
        size += EthernetConnectionStatus.ADAPTER.encodedSizeWithTag(2, value.ethernet)
        size += BluetoothConnectionStatus.ADAPTER.encodedSizeWithTag(3, value.bluetooth)
        size += SerialConnectionStatus.ADAPTER.encodedSizeWithTag(4, value.serial)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeviceConnectionStatus) {
        WifiConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.wifi)
        EthernetConnectionStatus.ADAPTER.encodeWithTag(writer, 2, value.ethernet)
        BluetoothConnectionStatus.ADAPTER.encodeWithTag(writer, 3, value.bluetooth)
        SerialConnectionStatus.ADAPTER.encodeWithTag(writer, 4, value.serial)
        // Unknown bytes go after the known fields, which is the same layout the reverse writer
        // produces.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DeviceConnectionStatus) {
        // The reverse writer fills its buffer from the end, so fields are written in descending
        // tag order to produce ascending order in the output.
        writer.writeBytes(value.unknownFields)
        SerialConnectionStatus.ADAPTER.encodeWithTag(writer, 4, value.serial)
        BluetoothConnectionStatus.ADAPTER.encodeWithTag(writer, 3, value.bluetooth)
        EthernetConnectionStatus.ADAPTER.encodeWithTag(writer, 2, value.ethernet)
        WifiConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.wifi)
      }

      override fun decode(reader: ProtoReader): DeviceConnectionStatus {
        var wifi: WifiConnectionStatus? = null
        var ethernet: EthernetConnectionStatus? = null
        var bluetooth: BluetoothConnectionStatus? = null
        var serial: SerialConnectionStatus? = null
        // forEachTag reads each tag until the message ends and returns the bytes collected by
        // readUnknownField; if a tag appears twice, the later decoded value replaces the earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> wifi = WifiConnectionStatus.ADAPTER.decode(reader)
            2 -> ethernet = EthernetConnectionStatus.ADAPTER.decode(reader)
            3 -> bluetooth = BluetoothConnectionStatus.ADAPTER.decode(reader)
            4 -> serial = SerialConnectionStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceConnectionStatus(
          wifi = wifi,
          ethernet = ethernet,
          bluetooth = bluetooth,
          serial = serial,
          unknownFields = unknownFields
        )
      }

      // Redaction is applied to each present sub-message, and the unknown bytes are dropped
      // because their content cannot be inspected.
      override fun redact(value: DeviceConnectionStatus): DeviceConnectionStatus = value.copy(
        wifi = value.wifi?.let(WifiConnectionStatus.ADAPTER::redact),
        ethernet = value.ethernet?.let(EthernetConnectionStatus.ADAPTER::redact),
        bluetooth = value.bluetooth?.let(BluetoothConnectionStatus.ADAPTER::redact),
        serial = value.serial?.let(SerialConnectionStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds three unsigned 32-bit counters (Wifi devices seen, BLE devices seen, uptime) as an
 * immutable proto3 message and turns it to and from bytes through the Wire runtime. The companion
 * ADAPTER does all the byte work. Its sizing and both encoders skip any field equal to zero,
 * decode starts every field at zero and keeps unrecognized tags as unknownFields, and redact drops
 * those kept bytes. equals, hashCode and copy all include unknownFields, so two messages with
 * equal counters but different unknown bytes are not equal.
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

class Paxcount(
  /**
   * Seen Wifi devices
   */
  public val wifi: Int = 0,
  /**
   * Seen BLE devices
   */
  public val ble: Int = 0,
  /**
   * Uptime
   */
  public val uptime: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Paxcount, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This is hidden from Kotlin, and any other caller always gets an AssertionError, so changed
   * values must be built with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Paxcount) return false
    if (unknownFields != other.unknownFields) return false
    if (wifi != other.wifi) return false
    if (ble != other.ble) return false
    if (uptime != other.uptime) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that really
    // works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + wifi.hashCode()
      result = result * 37 + ble.hashCode()
      result = result * 37 + uptime.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """wifi=$wifi"""
    result += """ble=$ble"""
    result += """uptime=$uptime"""
    return result.joinToString(prefix = "Paxcount{", separator = ", ", postfix = "}")
  }

  public fun copy(
    wifi: Int = this.wifi,
    ble: Int = this.ble,
    uptime: Int = this.uptime,
    unknownFields: ByteString = this.unknownFields,
  ): Paxcount = Paxcount(wifi, ble, uptime, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Paxcount> = object : ProtoAdapter<Paxcount>(
      FieldEncoding.LENGTH_DELIMITED, 
      Paxcount::class, 
      "type.googleapis.com/galdevel.Paxcount", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/paxcount.proto"
    ) {
      public override fun encodedSize(`value`: Paxcount): Int {
        var size = value.unknownFields.size
        // encodedSize must equal the byte count that encode writes. For example, wifi = 5 costs
        // one tag byte plus one varint byte, so 2. UINT32 reads the Int's bits as unsigned, so a
        // negative value takes the maximum five varint bytes.
        if (value.wifi != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wifi)
        if (value.ble != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.ble)
        if (value.uptime != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.uptime)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Paxcount): Unit {
        if (value.wifi != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wifi)
        if (value.ble != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.ble)
        if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.uptime)
        // Unknown fields are written after the known ones, keeping bytes from a decoded message.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Paxcount): Unit {
        // ReverseProtoWriter fills its buffer back to front, so these steps run in reverse to give
        // the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.uptime)
        if (value.ble != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.ble)
        if (value.wifi != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wifi)
      }

      public override fun decode(reader: ProtoReader): Paxcount {
        var wifi: Int = 0
        var ble: Int = 0
        var uptime: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, each assignment overwrites the last, so the last value wins.
            1 -> wifi = ProtoAdapter.UINT32.decode(reader)
            2 -> ble = ProtoAdapter.UINT32.decode(reader)
            3 -> uptime = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Paxcount(
          wifi = wifi,
          ble = ble,
          uptime = uptime,
          unknownFields = unknownFields
        )
      }

      // Only the counters survive redaction, and the preserved unknown bytes are discarded.
      public override fun redact(`value`: Paxcount): Paxcount = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Represents one proto3 message of six optional values and converts it between Kotlin objects and
 * protobuf bytes with the Wire library. The companion ADAPTER does all the byte work: encodedSize
 * and both encode overrides walk tags 1 to 6, and decode reads them back into a new instance.
 * Bytes from unrecognised tags are kept in unknownFields, count in equality and hashing, and are
 * written back on encode. Instances are immutable, so changes go through copy because newBuilder
 * always throws.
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
 * Every property is nullable. Null means the field was absent on the wire or never set, and such
 * fields add no bytes when encoded. UINT32 fields are held in Int, so values above 2147483647
 * appear as negative numbers.
 */
class SCD30_config(
  val set_asc: Boolean?,
  val set_target_co2_conc: Int?,
  val set_temperature: Float?,
  val set_altitude: Int?,
  val set_measurement_interval: Int?,
  val soft_reset: Boolean?,
  unknownFields: ByteString,
) : Message<SCD30_config, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder type, so this always throws; derive a changed instance with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SCD30_config) return false
    // Unknown bytes are compared too, so two messages with the same known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (set_asc != other.set_asc) return false
    if (set_target_co2_conc != other.set_target_co2_conc) return false
    if (set_temperature != other.set_temperature) return false
    if (set_altitude != other.set_altitude) return false
    if (set_measurement_interval != other.set_measurement_interval) return false
    if (soft_reset != other.soft_reset) return false
    return true
  }

  override fun hashCode(): Int {
    // Message keeps a cached hash in which 0 means not yet computed, so a hash that truly works
    // out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (set_asc?.hashCode() ?: 0)
      result = result * 37 + (set_target_co2_conc?.hashCode() ?: 0)
      result = result * 37 + (set_temperature?.hashCode() ?: 0)
      result = result * 37 + (set_altitude?.hashCode() ?: 0)
      result = result * 37 + (set_measurement_interval?.hashCode() ?: 0)
      result = result * 37 + (soft_reset?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped. A message with only set_asc=true and set_altitude=100 prints as
    // SCD30_config{set_asc=true, set_altitude=100}, and an empty one prints as SCD30_config{}.
    if (set_asc != null) result += """set_asc=$set_asc"""
    if (set_target_co2_conc != null) result += """set_target_co2_conc=$set_target_co2_conc"""
    if (set_temperature != null) result += """set_temperature=$set_temperature"""
    if (set_altitude != null) result += """set_altitude=$set_altitude"""
    if (set_measurement_interval != null) result += """set_measurement_interval=$set_measurement_interval"""
    if (soft_reset != null) result += """soft_reset=$soft_reset"""
    return result.joinToString(prefix = "SCD30_config{", separator = ", ", postfix = "}")
  }

  fun copy(
    set_asc: Boolean? = this.set_asc,
    set_target_co2_conc: Int? = this.set_target_co2_conc,
    set_temperature: Float? = this.set_temperature,
    set_altitude: Int? = this.set_altitude,
    set_measurement_interval: Int? = this.set_measurement_interval,
    soft_reset: Boolean? = this.soft_reset,
    unknownFields: ByteString = this.unknownFields,
  ): SCD30_config = SCD30_config(set_asc, set_target_co2_conc, set_temperature, set_altitude,
      set_measurement_interval, soft_reset, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SCD30_config> = object : ProtoAdapter<SCD30_config>(
      FieldEncoding.LENGTH_DELIMITED, 
      SCD30_config::class, 
      "type.googleapis.com/galdevel.SCD30_config", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      override fun encodedSize(value: SCD30_config): Int {
        var size = value.unknownFields.size
        // Wire returns 0 for a null value, so absent fields cost nothing; set_asc=true costs 2
        // bytes, tag byte 0x08 and value byte 0x01.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.set_asc)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.set_target_co2_conc)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.set_temperature)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.set_altitude)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.set_measurement_interval)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.soft_reset)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SCD30_config) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.set_asc)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.set_target_co2_conc)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.set_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.set_altitude)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.set_measurement_interval)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.soft_reset)
        // Unrecognised bytes go after the known fields, so a decode-then-encode round trip keeps
        // them.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SCD30_config) {
        // The reverse writer fills its buffer from the end, so these steps run opposite to the
        // forward encode (unknown bytes first, tag 1 last) to yield the same byte sequence.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.soft_reset)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.set_measurement_interval)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.set_altitude)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.set_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.set_target_co2_conc)
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.set_asc)
      }

      override fun decode(reader: ProtoReader): SCD30_config {
        var set_asc: Boolean? = null
        var set_target_co2_conc: Int? = null
        var set_temperature: Float? = null
        var set_altitude: Int? = null
        var set_measurement_interval: Int? = null
        var soft_reset: Boolean? = null
        // forEachTag reads until the message ends and returns the bytes collected by
        // readUnknownField; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> set_asc = ProtoAdapter.BOOL.decode(reader)
            2 -> set_target_co2_conc = ProtoAdapter.UINT32.decode(reader)
            3 -> set_temperature = ProtoAdapter.FLOAT.decode(reader)
            4 -> set_altitude = ProtoAdapter.UINT32.decode(reader)
            5 -> set_measurement_interval = ProtoAdapter.UINT32.decode(reader)
            6 -> soft_reset = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SCD30_config(
          set_asc = set_asc,
          set_target_co2_conc = set_target_co2_conc,
          set_temperature = set_temperature,
          set_altitude = set_altitude,
          set_measurement_interval = set_measurement_interval,
          soft_reset = soft_reset,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so only unknownFields are dropped and every known
      // value stays.
      override fun redact(value: SCD30_config): SCD30_config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

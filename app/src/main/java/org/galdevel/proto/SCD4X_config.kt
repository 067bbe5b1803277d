/*
 * Models a proto3 message of seven nullable values and turns it into protobuf bytes and back with
 * Wire. Its ADAPTER pairs each property with a fixed tag from 1 to 7 and a wire type (BOOL, UINT32
 * or FLOAT). That pairing must stay identical across encodedSize, both encode methods and decode,
 * or sizes and bytes will disagree. Decoding keeps unrecognised tags in unknownFields so they
 * survive a later re-encode, and equals, hashCode and toString treat null as absent. New values
 * are made with copy, never with a builder.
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

class SCD4X_config(
  val set_asc: Boolean?,
  val set_target_co2_conc: Int?,
  val set_temperature: Float?,
  val set_altitude: Int?,
  val set_ambient_pressure: Int?,
  val factory_reset: Boolean?,
  val set_power_mode: Boolean?,
  unknownFields: ByteString,
) : Message<SCD4X_config, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; derive changed values with copy, whose
   * defaults keep every field not named.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SCD4X_config) return false
    // Equality needs matching unknownFields as well as all seven known fields. A null field equals
    // only null, so an absent field differs from one set to false or 0.
    if (unknownFields != other.unknownFields) return false
    if (set_asc != other.set_asc) return false
    if (set_target_co2_conc != other.set_target_co2_conc) return false
    if (set_temperature != other.set_temperature) return false
    if (set_altitude != other.set_altitude) return false
    if (set_ambient_pressure != other.set_ambient_pressure) return false
    if (factory_reset != other.factory_reset) return false
    if (set_power_mode != other.set_power_mode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The result is stored in Message's hash slot and reused unless it came out as 0. This is
    // sound only because every property is val and cannot change after the first hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (set_asc?.hashCode() ?: 0)
      result = result * 37 + (set_target_co2_conc?.hashCode() ?: 0)
      result = result * 37 + (set_temperature?.hashCode() ?: 0)
      result = result * 37 + (set_altitude?.hashCode() ?: 0)
      result = result * 37 + (set_ambient_pressure?.hashCode() ?: 0)
      result = result * 37 + (factory_reset?.hashCode() ?: 0)
      result = result * 37 + (set_power_mode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (set_asc != null) result += """set_asc=$set_asc"""
    if (set_target_co2_conc != null) result += """set_target_co2_conc=$set_target_co2_conc"""
    if (set_temperature != null) result += """set_temperature=$set_temperature"""
    if (set_altitude != null) result += """set_altitude=$set_altitude"""
    if (set_ambient_pressure != null) result += """set_ambient_pressure=$set_ambient_pressure"""
    if (factory_reset != null) result += """factory_reset=$factory_reset"""
    if (set_power_mode != null) result += """set_power_mode=$set_power_mode"""
    return result.joinToString(prefix = "SCD4X_config{", separator = ", ", postfix = "}")
  }

  /**
   * For example, config.copy(factory_reset = true) keeps the other six fields and the unknown
   * bytes and changes only factory_reset.
   */
  fun copy(
    set_asc: Boolean? = this.set_asc,
    set_target_co2_conc: Int? = this.set_target_co2_conc,
    set_temperature: Float? = this.set_temperature,
    set_altitude: Int? = this.set_altitude,
    set_ambient_pressure: Int? = this.set_ambient_pressure,
    factory_reset: Boolean? = this.factory_reset,
    set_power_mode: Boolean? = this.set_power_mode,
    unknownFields: ByteString = this.unknownFields,
  ): SCD4X_config = SCD4X_config(set_asc, set_target_co2_conc, set_temperature, set_altitude,
      set_ambient_pressure, factory_reset, set_power_mode, unknownFields)

  companion object {
    // LENGTH_DELIMITED means this message is framed with a length prefix when embedded in another
    // message.
    @JvmField
    val ADAPTER: ProtoAdapter<SCD4X_config> = object : ProtoAdapter<SCD4X_config>(
      FieldEncoding.LENGTH_DELIMITED, 
      SCD4X_config::class, 
      "type.googleapis.com/galdevel.SCD4X_config", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      override fun encodedSize(value: SCD4X_config): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.set_asc)
        // UINT32 is varint-coded: set_target_co2_conc=400 takes 3 bytes (tag byte 0x10 plus value
        // bytes 0x90 0x03), while values below 128 take 2.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.set_target_co2_conc)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.set_temperature)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.set_altitude)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.set_ambient_pressure)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.factory_reset)
        // Field 7 has tag byte 0x38, so set_power_mode=false still costs 2 bytes; only null is
        // left out, not false.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.set_power_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SCD4X_config) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.set_asc)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.set_target_co2_conc)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.set_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.set_altitude)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.set_ambient_pressure)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.factory_reset)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.set_power_mode)
        // Writing the unknown bytes after tag 7 keeps the known fields in ascending order and
        // re-emits the unrecognised tags gathered by decode.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SCD4X_config) {
        // This mirrors the forward encode. Because the reverse writer prepends, the unknown bytes
        // written first end up last, and tag 1, written last, ends up first.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.set_power_mode)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.factory_reset)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.set_ambient_pressure)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.set_altitude)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.set_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.set_target_co2_conc)
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.set_asc)
      }

      override fun decode(reader: ProtoReader): SCD4X_config {
        var set_asc: Boolean? = null
        var set_target_co2_conc: Int? = null
        var set_temperature: Float? = null
        var set_altitude: Int? = null
        var set_ambient_pressure: Int? = null
        var factory_reset: Boolean? = null
        var set_power_mode: Boolean? = null
        // Every local starts as null, so a field absent from the input stays null rather than
        // becoming false or 0; a tag outside 1 to 7 is skipped into the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> set_asc = ProtoAdapter.BOOL.decode(reader)
            2 -> set_target_co2_conc = ProtoAdapter.UINT32.decode(reader)
            3 -> set_temperature = ProtoAdapter.FLOAT.decode(reader)
            4 -> set_altitude = ProtoAdapter.UINT32.decode(reader)
            5 -> set_ambient_pressure = ProtoAdapter.UINT32.decode(reader)
            // If tag 6 appears twice, for example true and then false, the later false is kept.
            6 -> factory_reset = ProtoAdapter.BOOL.decode(reader)
            7 -> set_power_mode = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SCD4X_config(
          set_asc = set_asc,
          set_target_co2_conc = set_target_co2_conc,
          set_temperature = set_temperature,
          set_altitude = set_altitude,
          set_ambient_pressure = set_ambient_pressure,
          factory_reset = factory_reset,
          set_power_mode = set_power_mode,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only unknownFields are cleared and all seven known
      // values pass through unchanged.
      override fun redact(value: SCD4X_config): SCD4X_config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds heart rate, blood oxygen and temperature readings as a proto3 message whose three fields
 * are nullable, so a missing reading stays distinct from a zero one. The companion ADAPTER sizes,
 * writes and reads the fields. Null fields add no bytes and are left out of toString, while a zero
 * reading is still encoded. Decoding starts every field at null and sets only those whose tag
 * appears, keeping any other tag as unknown bytes.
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
import okio.ByteString

/**
 * Health metrics: heart rate, SpO2 and temperature
 */
public class HealthMetrics(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "heartBpm",
  )
  public val heart_bpm: Int?,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "spO2",
  )
  public val spO2: Int?,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
  )
  public val temperature: Float?,
  unknownFields: ByteString,
) : Message<HealthMetrics, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HealthMetrics) return false
    if (unknownFields != other.unknownFields) return false
    if (heart_bpm != other.heart_bpm) return false
    if (spO2 != other.spO2) return false
    if (temperature != other.temperature) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field adds 0, the same as an Int of 0, so null and zero readings hash alike even
      // though equals tells them apart.
      result = result * 37 + (heart_bpm?.hashCode() ?: 0)
      result = result * 37 + (spO2?.hashCode() ?: 0)
      result = result * 37 + (temperature?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, so a message with no readings prints as HealthMetrics{}.
    if (heart_bpm != null) result += """heart_bpm=$heart_bpm"""
    if (spO2 != null) result += """spO2=$spO2"""
    if (temperature != null) result += """temperature=$temperature"""
    return result.joinToString(prefix = "HealthMetrics{", separator = ", ", postfix = "}")
  }

  public fun copy(
    heart_bpm: Int? = this.heart_bpm,
    spO2: Int? = this.spO2,
    temperature: Float? = this.temperature,
    unknownFields: ByteString = this.unknownFields,
  ): HealthMetrics = HealthMetrics(heart_bpm, spO2, temperature, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HealthMetrics> = object : ProtoAdapter<HealthMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      HealthMetrics::class, 
      "type.googleapis.com/galdevel.HealthMetrics", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      override fun encodedSize(`value`: HealthMetrics): Int {
        var size = value.unknownFields.size
        // No presence test is needed: the library returns 0 for a null value. A set value always
        // counts, even 0, which as UINT32 takes a one-byte key and one varint byte.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.heart_bpm)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.spO2)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.temperature)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HealthMetrics) {
        // encodeWithTag writes nothing for null. Temperature is a fixed 32-bit float, so a set
        // value always costs 5 bytes with its key.
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.heart_bpm)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.spO2)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.temperature)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: HealthMetrics) {
        // As in the other messages, the unknown bytes go first, then tags 3, 2 and 1, so the
        // reverse output matches the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.spO2)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.heart_bpm)
      }

      override fun decode(reader: ProtoReader): HealthMetrics {
        var heart_bpm: Int? = null
        var spO2: Int? = null
        var temperature: Float? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 values are read into a signed Int, so a reading above Int.MAX_VALUE appears
            // as a negative number; a repeated tag keeps its last value.
            1 -> heart_bpm = ProtoAdapter.UINT32.decode(reader)
            2 -> spO2 = ProtoAdapter.UINT32.decode(reader)
            3 -> temperature = ProtoAdapter.FLOAT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HealthMetrics(
          heart_bpm = heart_bpm,
          spO2 = spO2,
          temperature = temperature,
          unknownFields = unknownFields,
        )
      }

      // Redaction clears only unknownFields and returns the health readings unchanged.
      override fun redact(`value`: HealthMetrics): HealthMetrics = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds one telemetry sample of five optional numbers and converts it to and from protobuf bytes
 * through the companion ADAPTER. Decoding fills whichever of fields 1 to 5 appear and keeps any
 * other tag as raw unknownFields bytes. Equals, hashCode and both encoders carry those bytes
 * along, so nothing is lost on a round trip. A null field is skipped on the wire, so an instance
 * with every field null and no unknown bytes encodes to zero bytes.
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
 * Device telemetry metrics from galdevel/telemetry.proto: battery level, voltage,
 * channel utilization, air utilization for transmissions and uptime in seconds.
 */
class DeviceMetrics(
  val battery_level: Int? = null,
  val voltage: Float? = null,
  val channel_utilization: Float? = null,
  val air_util_tx: Float? = null,
  val uptime_seconds: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceMetrics, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and throws if reached, so new values come from the constructor or copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Two instances are equal only when every field and the preserved unknown bytes match. On the
   * Float? fields, Kotlin compares by IEEE 754 rules, so NaN never equals NaN and 0.0f equals
   * -0.0f.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceMetrics) return false
    // Unknown bytes are compared first, so two samples with identical fields still differ if one
    // was decoded with extra tags the other lacks.
    if (unknownFields != other.unknownFields) return false
    if (battery_level != other.battery_level) return false
    if (voltage != other.voltage) return false
    if (channel_utilization != other.channel_utilization) return false
    if (air_util_tx != other.air_util_tx) return false
    if (uptime_seconds != other.uptime_seconds) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result on the Message, and 0 means not yet computed, so a hash
    // that happens to be 0 is recomputed on every call. Each field folds in as result * 37 plus
    // its own hash, with null adding 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (battery_level?.hashCode() ?: 0)
      result = result * 37 + (voltage?.hashCode() ?: 0)
      result = result * 37 + (channel_utilization?.hashCode() ?: 0)
      result = result * 37 + (air_util_tx?.hashCode() ?: 0)
      result = result * 37 + (uptime_seconds?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed, so an empty sample prints DeviceMetrics{} and a sample with
    // only voltage 3.7f prints DeviceMetrics{voltage=3.7}.
    val result = mutableListOf<String>()
    if (battery_level != null) result += """battery_level=$battery_level"""
    if (voltage != null) result += """voltage=$voltage"""
    if (channel_utilization != null) result += """channel_utilization=$channel_utilization"""
    if (air_util_tx != null) result += """air_util_tx=$air_util_tx"""
    if (uptime_seconds != null) result += """uptime_seconds=$uptime_seconds"""
    return result.joinToString(prefix = "DeviceMetrics{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, and passing null explicitly clears that field.
   */
  fun copy(
    battery_level: Int? = this.battery_level,
    voltage: Float? = this.voltage,
    channel_utilization: Float? = this.channel_utilization,
    air_util_tx: Float? = this.air_util_tx,
    uptime_seconds: Int? = this.uptime_seconds,
    unknownFields: ByteString = this.unknownFields,
  ): DeviceMetrics = DeviceMetrics(battery_level, voltage, channel_utilization, air_util_tx, uptime_seconds,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceMetrics> = object : ProtoAdapter<DeviceMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceMetrics::class, 
      "type.googleapis.com/galdevel.DeviceMetrics", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      // Sums the tag-plus-value size of each present field. For battery_level 80, voltage 3.7f and
      // uptime_seconds 300 that is 2 (tag and one varint byte) plus 5 (tag and four fixed bytes)
      // plus 3 (300 needs two varint bytes), 10 bytes in all, plus the unknown bytes.
      override fun encodedSize(value: DeviceMetrics) = value.unknownFields.size +
        ProtoAdapter.UINT32.encodedSizeWithTag(1, value.battery_level) +
        ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.voltage) +
        ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.channel_utilization) +
        ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.air_util_tx) +
        ProtoAdapter.UINT32.encodedSizeWithTag(5, value.uptime_seconds)

      override fun encode(writer: ProtoWriter, value: DeviceMetrics) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.battery_level)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.channel_utilization)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.air_util_tx)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.uptime_seconds)
        // Unknown fields go after the known ones, so re-encoding a decoded sample moves them to
        // the end whatever their original position.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end backwards, so writing the unknown bytes first and
      // then tags 5 down to 1 yields the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: DeviceMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.uptime_seconds)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.air_util_tx)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.channel_utilization)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.voltage)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.battery_level)
      }

      override fun decode(reader: ProtoReader): DeviceMetrics {
        var battery_level: Int? = null
        var voltage: Float? = null
        var channel_utilization: Float? = null
        var air_util_tx: Float? = null
        var uptime_seconds: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 yields an Int, so a wire value above 2147483647 arrives negative, and a tag
            // seen twice keeps its last value.
            1 -> battery_level = ProtoAdapter.UINT32.decode(reader)
            2 -> voltage = ProtoAdapter.FLOAT.decode(reader)
            3 -> channel_utilization = ProtoAdapter.FLOAT.decode(reader)
            4 -> air_util_tx = ProtoAdapter.FLOAT.decode(reader)
            5 -> uptime_seconds = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceMetrics(
          battery_level = battery_level,
          voltage = voltage,
          channel_utilization = channel_utilization,
          air_util_tx = air_util_tx,
          uptime_seconds = uptime_seconds,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps all five values and drops only the unknown bytes.
      override fun redact(value: DeviceMetrics): DeviceMetrics = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

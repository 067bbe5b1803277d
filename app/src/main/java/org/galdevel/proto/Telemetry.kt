/*
 * Defines a protobuf telemetry record and its Wire adapter. The record holds a fixed32 time and at
 * most one of eight metric submessages. Decoding reads tags into local variables and then builds
 * the record through its constructor, so the oneof check in init runs on wire input too. Encoding
 * writes tags 1 to 9 in ascending order, with tag bytes the adapter does not recognise kept in
 * unknownFields and written back after them. hashCode caches its result in the Message base field,
 * which works only because every field is immutable.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Immutable message. unknownFields keeps the raw bytes of tags the adapter did not recognise, so a
 * decode followed by an encode sends them on unchanged.
 */
public class Telemetry(
  public val time: Int = 0,
  public val device_metrics: DeviceMetrics? = null,
  public val environment_metrics: EnvironmentMetrics? = null,
  public val air_quality_metrics: AirQualityMetrics? = null,
  public val power_metrics: PowerMetrics? = null,
  public val local_stats: LocalStats? = null,
  public val health_metrics: HealthMetrics? = null,
  public val host_metrics: HostMetrics? = null,
  public val traffic_management_stats: TrafficManagementStats? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Telemetry, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every instance passes through this check, including ones built by decode and copy. A payload
   * carrying both tag 2 and tag 5 makes decode throw IllegalArgumentException. Calling
   * copy(power_metrics = p) on an instance that already has device_metrics also throws unless the
   * call passes device_metrics = null.
   */
  init {
    // The metric fields form a oneof: at most one may be set.
    require(
      countNonNull(
          device_metrics,
          environment_metrics,
          air_quality_metrics,
          power_metrics,
          local_stats,
          health_metrics,
          host_metrics,
          traffic_management_stats,
        ) <= 1
    ) {
      "At most one of device_metrics, environment_metrics, air_quality_metrics, power_metrics, local_stats, health_metrics, host_metrics, traffic_management_stats may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, and is hidden from Kotlin callers; use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Builds a new instance through the constructor, so the oneof check runs again on the merged
   * values.
   */
  public fun copy(
    time: Int = this.time,
    device_metrics: DeviceMetrics? = this.device_metrics,
    environment_metrics: EnvironmentMetrics? = this.environment_metrics,
    air_quality_metrics: AirQualityMetrics? = this.air_quality_metrics,
    power_metrics: PowerMetrics? = this.power_metrics,
    local_stats: LocalStats? = this.local_stats,
    health_metrics: HealthMetrics? = this.health_metrics,
    host_metrics: HostMetrics? = this.host_metrics,
    traffic_management_stats: TrafficManagementStats? = this.traffic_management_stats,
    unknownFields: ByteString = this.unknownFields,
  ): Telemetry =
    Telemetry(
      time = time,
      device_metrics = device_metrics,
      environment_metrics = environment_metrics,
      air_quality_metrics = air_quality_metrics,
      power_metrics = power_metrics,
      local_stats = local_stats,
      health_metrics = health_metrics,
      host_metrics = host_metrics,
      traffic_management_stats = traffic_management_stats,
      unknownFields = unknownFields,
    )

  /**
   * Compares unknownFields first, so two records with the same fields but different preserved
   * unknown bytes are not equal. Each metric field is then compared with its own equals, and null
   * equals only null.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Telemetry) return false
    if (unknownFields != other.unknownFields) return false
    if (time != other.time) return false
    if (device_metrics != other.device_metrics) return false
    if (environment_metrics != other.environment_metrics) return false
    if (air_quality_metrics != other.air_quality_metrics) return false
    if (power_metrics != other.power_metrics) return false
    if (local_stats != other.local_stats) return false
    if (health_metrics != other.health_metrics) return false
    if (host_metrics != other.host_metrics) return false
    if (traffic_management_stats != other.traffic_management_stats) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode is the base class's cache slot, where 0 means not yet computed. A record
    // whose computed hash is itself 0 is therefore rehashed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds each field in with multiplier 37 and counts a null metric as 0. A record with only
      // time set thus differs from its unknownFields hash only through the time term and the eight
      // multiplications.
      result = result * 37 + time.hashCode()
      result = result * 37 + (device_metrics?.hashCode() ?: 0)
      result = result * 37 + (environment_metrics?.hashCode() ?: 0)
      result = result * 37 + (air_quality_metrics?.hashCode() ?: 0)
      result = result * 37 + (power_metrics?.hashCode() ?: 0)
      result = result * 37 + (local_stats?.hashCode() ?: 0)
      result = result * 37 + (health_metrics?.hashCode() ?: 0)
      result = result * 37 + (host_metrics?.hashCode() ?: 0)
      result = result * 37 + (traffic_management_stats?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Always prints time, even when it is 0, and leaves out null metrics and unknownFields. An empty
   * record prints as Telemetry{time=0}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """time=$time"""
    if (device_metrics != null) result += """device_metrics=$device_metrics"""
    if (environment_metrics != null) result += """environment_metrics=$environment_metrics"""
    if (air_quality_metrics != null) result += """air_quality_metrics=$air_quality_metrics"""
    if (power_metrics != null) result += """power_metrics=$power_metrics"""
    if (local_stats != null) result += """local_stats=$local_stats"""
    if (health_metrics != null) result += """health_metrics=$health_metrics"""
    if (host_metrics != null) result += """host_metrics=$host_metrics"""
    if (traffic_management_stats != null) result +=
        """traffic_management_stats=$traffic_management_stats"""
    return result.joinToString(prefix = "Telemetry{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Shared, stateless adapter that the constructor hands to Message. Its type URL and proto3
     * syntax identify the galdevel.Telemetry schema.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Telemetry> = object : ProtoAdapter<Telemetry>(
      FieldEncoding.LENGTH_DELIMITED, 
      Telemetry::class, 
      "type.googleapis.com/galdevel.Telemetry", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      // Must agree byte for byte with both encode methods, because Wire sizes nested messages with
      // this before writing them. Under proto3, a time of 0 is the default and is left out. A
      // nonzero time costs 5 bytes: a one-byte tag (field 1, wire type 5 gives 13) plus 4 fixed
      // bytes. So time=5 with no metrics and no unknown bytes sizes to 5.
      public override fun encodedSize(`value`: Telemetry): Int {
        var size = value.unknownFields.size
        if (value.time != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(1, value.time)
        // Wire's encodedSizeWithTag returns 0 for a null value, so metrics that are not set add
        // nothing.
        size += DeviceMetrics.ADAPTER.encodedSizeWithTag(2, value.device_metrics)
        size += EnvironmentMetrics.ADAPTER.encodedSizeWithTag(3, value.environment_metrics)
        size += AirQualityMetrics.ADAPTER.encodedSizeWithTag(4, value.air_quality_metrics)
        size += PowerMetrics.ADAPTER.encodedSizeWithTag(5, value.power_metrics)
        size += LocalStats.ADAPTER.encodedSizeWithTag(6, value.local_stats)
        size += HealthMetrics.ADAPTER.encodedSizeWithTag(7, value.health_metrics)
        size += HostMetrics.ADAPTER.encodedSizeWithTag(8, value.host_metrics)
        size += TrafficManagementStats.ADAPTER.encodedSizeWithTag(9,
            value.traffic_management_stats)
        return size
      }

      // Forward writer: fields go out in ascending tag order, and the preserved unknown bytes go
      // last.
      public override fun encode(writer: ProtoWriter, `value`: Telemetry) {
        if (value.time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.time)
        DeviceMetrics.ADAPTER.encodeWithTag(writer, 2, value.device_metrics)
        EnvironmentMetrics.ADAPTER.encodeWithTag(writer, 3, value.environment_metrics)
        AirQualityMetrics.ADAPTER.encodeWithTag(writer, 4, value.air_quality_metrics)
        PowerMetrics.ADAPTER.encodeWithTag(writer, 5, value.power_metrics)
        LocalStats.ADAPTER.encodeWithTag(writer, 6, value.local_stats)
        HealthMetrics.ADAPTER.encodeWithTag(writer, 7, value.health_metrics)
        HostMetrics.ADAPTER.encodeWithTag(writer, 8, value.host_metrics)
        TrafficManagementStats.ADAPTER.encodeWithTag(writer, 9, value.traffic_management_stats)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. Writing unknownFields first and time
      // last therefore produces the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: Telemetry) {
        writer.writeBytes(value.unknownFields)
        TrafficManagementStats.ADAPTER.encodeWithTag(writer, 9, value.traffic_management_stats)
        HostMetrics.ADAPTER.encodeWithTag(writer, 8, value.host_metrics)
        HealthMetrics.ADAPTER.encodeWithTag(writer, 7, value.health_metrics)
        LocalStats.ADAPTER.encodeWithTag(writer, 6, value.local_stats)
        PowerMetrics.ADAPTER.encodeWithTag(writer, 5, value.power_metrics)
        AirQualityMetrics.ADAPTER.encodeWithTag(writer, 4, value.air_quality_metrics)
        EnvironmentMetrics.ADAPTER.encodeWithTag(writer, 3, value.environment_metrics)
        DeviceMetrics.ADAPTER.encodeWithTag(writer, 2, value.device_metrics)
        if (value.time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.time)
      }

      // Each local starts at its proto3 default, so an empty payload decodes to time 0 with no
      // metric set. If a tag repeats, the later value overwrites the earlier one.
      public override fun decode(reader: ProtoReader): Telemetry {
        var time: Int = 0
        var device_metrics: DeviceMetrics? = null
        var environment_metrics: EnvironmentMetrics? = null
        var air_quality_metrics: AirQualityMetrics? = null
        var power_metrics: PowerMetrics? = null
        var local_stats: LocalStats? = null
        var health_metrics: HealthMetrics? = null
        var host_metrics: HostMetrics? = null
        var traffic_management_stats: TrafficManagementStats? = null
        // forEachTag loops over every tag until the message ends. It returns the bytes gathered by
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // FIXED32 reads 4 bytes into a Kotlin Int. An unsigned value above Int.MAX_VALUE
            // therefore shows up as a negative number.
            1 -> time = ProtoAdapter.FIXED32.decode(reader)
            2 -> device_metrics = DeviceMetrics.ADAPTER.decode(reader)
            3 -> environment_metrics = EnvironmentMetrics.ADAPTER.decode(reader)
            4 -> air_quality_metrics = AirQualityMetrics.ADAPTER.decode(reader)
            5 -> power_metrics = PowerMetrics.ADAPTER.decode(reader)
            6 -> local_stats = LocalStats.ADAPTER.decode(reader)
            7 -> health_metrics = HealthMetrics.ADAPTER.decode(reader)
            8 -> host_metrics = HostMetrics.ADAPTER.decode(reader)
            9 -> traffic_management_stats = TrafficManagementStats.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The oneof rule is enforced here, after all tags are read, and not per tag.
        return Telemetry(
          time = time,
          device_metrics = device_metrics,
          environment_metrics = environment_metrics,
          air_quality_metrics = air_quality_metrics,
          power_metrics = power_metrics,
          local_stats = local_stats,
          health_metrics = health_metrics,
          host_metrics = host_metrics,
          traffic_management_stats = traffic_management_stats,
          unknownFields = unknownFields
        )
      }

      // Keeps time, redacts only the metric that is present using that metric's own adapter, and
      // drops unknownFields. A null metric stays null, so the copy still passes the oneof check.
      public override fun redact(`value`: Telemetry): Telemetry = value.copy(
        device_metrics = value.device_metrics?.let(DeviceMetrics.ADAPTER::redact),
        environment_metrics = value.environment_metrics?.let(EnvironmentMetrics.ADAPTER::redact),
        air_quality_metrics = value.air_quality_metrics?.let(AirQualityMetrics.ADAPTER::redact),
        power_metrics = value.power_metrics?.let(PowerMetrics.ADAPTER::redact),
        local_stats = value.local_stats?.let(LocalStats.ADAPTER::redact),
        health_metrics = value.health_metrics?.let(HealthMetrics.ADAPTER::redact),
        host_metrics = value.host_metrics?.let(HostMetrics.ADAPTER::redact),
        traffic_management_stats = value.traffic_management_stats?.let(TrafficManagementStats.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Defines an immutable protobuf message holding air quality readings (particle concentrations and
 * counts, CO2, formaldehyde, temperature, humidity and index values) and the adapter that converts
 * it to and from the wire format with the Wire runtime. Every field is nullable, so "absent" stays
 * distinct from zero through encoding, decoding, equality and printing. Callers serialize and
 * parse through the companion ADAPTER: encodedSize sizes a message, the two encode overloads write
 * it forwards or backwards, and decode rebuilds it and keeps unrecognised tags in unknownFields.
 * Instances are changed only by copy, because builders are disabled.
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
 * Air quality metrics
 */
public class AirQualityMetrics(
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 1,
  )
  public val pm10_standard: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 2,
  )
  public val pm25_standard: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 3,
  )
  public val pm100_standard: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 4,
  )
  public val pm10_environmental: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 5,
  )
  public val pm25_environmental: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 6,
  )
  public val pm100_environmental: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 7,
  )
  public val particles_03um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 8,
  )
  public val particles_05um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 9,
  )
  public val particles_10um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 10,
  )
  public val particles_25um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 11,
  )
  public val particles_50um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 12,
  )
  public val particles_100um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 13,
  )
  public val co2: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 14,
  )
  public val co2_temperature: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 15,
  )
  public val co2_humidity: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 16,
  )
  public val form_formaldehyde: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 17,
  )
  public val form_humidity: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 18,
  )
  public val form_temperature: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 19,
  )
  public val pm40_standard: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    tag = 20,
  )
  public val particles_40um: Int? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 21,
  )
  public val pm_temperature: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 22,
  )
  public val pm_humidity: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 23,
  )
  public val pm_voc_idx: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 24,
  )
  public val pm_nox_idx: Float? = null,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    tag = 25,
  )
  public val particles_tps: Float? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AirQualityMetrics, Nothing>(ADAPTER, unknownFields) {
  // The builder type parameter is Nothing, so any call to newBuilder throws; use copy with named
  // arguments to derive a changed message instead.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  // Two messages are equal only when every one of the twenty-five fields matches and their
  // unknownFields bytes match too, so a message decoded from bytes with extra unrecognised tags is
  // not equal to one built in code with the same known values.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AirQualityMetrics) return false
    // unknownFields is compared first, so messages that differ only in data from tags this class
    // does not know still compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (pm10_standard != other.pm10_standard) return false
    if (pm25_standard != other.pm25_standard) return false
    if (pm100_standard != other.pm100_standard) return false
    if (pm10_environmental != other.pm10_environmental) return false
    if (pm25_environmental != other.pm25_environmental) return false
    if (pm100_environmental != other.pm100_environmental) return false
    if (particles_03um != other.particles_03um) return false
    if (particles_05um != other.particles_05um) return false
    if (particles_10um != other.particles_10um) return false
    if (particles_25um != other.particles_25um) return false
    if (particles_50um != other.particles_50um) return false
    if (particles_100um != other.particles_100um) return false
    if (co2 != other.co2) return false
    if (co2_temperature != other.co2_temperature) return false
    if (co2_humidity != other.co2_humidity) return false
    if (form_formaldehyde != other.form_formaldehyde) return false
    if (form_humidity != other.form_humidity) return false
    if (form_temperature != other.form_temperature) return false
    if (pm40_standard != other.pm40_standard) return false
    if (particles_40um != other.particles_40um) return false
    if (pm_temperature != other.pm_temperature) return false
    if (pm_humidity != other.pm_humidity) return false
    if (pm_voc_idx != other.pm_voc_idx) return false
    if (pm_nox_idx != other.pm_nox_idx) return false
    if (particles_tps != other.particles_tps) return false
    return true
  }

  // Combines unknownFields and each field in declaration order with the multiplier 37 and stores
  // the result in the base class, so later calls return it without rescanning the fields; the
  // order must stay the same as the field list or equal messages could hash differently between
  // builds.
  public override fun hashCode(): Int {
    // Cached in the Message base class; 0 means not yet computed
    var result = super.hashCode
    // A message whose combined hash really comes out as 0 is recomputed on every call, because 0
    // is also the "not cached" marker.
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field adds 0 and an Int adds its own value, so if the running result is r and
      // pm10_standard is 5 the new result is r * 37 + 5; the multiplication wraps silently on Int
      // overflow, which is harmless for a hash.
      result = result * 37 + (pm10_standard?.hashCode() ?: 0)
      result = result * 37 + (pm25_standard?.hashCode() ?: 0)
      result = result * 37 + (pm100_standard?.hashCode() ?: 0)
      result = result * 37 + (pm10_environmental?.hashCode() ?: 0)
      result = result * 37 + (pm25_environmental?.hashCode() ?: 0)
      result = result * 37 + (pm100_environmental?.hashCode() ?: 0)
      result = result * 37 + (particles_03um?.hashCode() ?: 0)
      result = result * 37 + (particles_05um?.hashCode() ?: 0)
      result = result * 37 + (particles_10um?.hashCode() ?: 0)
      result = result * 37 + (particles_25um?.hashCode() ?: 0)
      result = result * 37 + (particles_50um?.hashCode() ?: 0)
      result = result * 37 + (particles_100um?.hashCode() ?: 0)
      result = result * 37 + (co2?.hashCode() ?: 0)
      result = result * 37 + (co2_temperature?.hashCode() ?: 0)
      result = result * 37 + (co2_humidity?.hashCode() ?: 0)
      result = result * 37 + (form_formaldehyde?.hashCode() ?: 0)
      result = result * 37 + (form_humidity?.hashCode() ?: 0)
      result = result * 37 + (form_temperature?.hashCode() ?: 0)
      result = result * 37 + (pm40_standard?.hashCode() ?: 0)
      result = result * 37 + (particles_40um?.hashCode() ?: 0)
      result = result * 37 + (pm_temperature?.hashCode() ?: 0)
      result = result * 37 + (pm_humidity?.hashCode() ?: 0)
      result = result * 37 + (pm_voc_idx?.hashCode() ?: 0)
      result = result * 37 + (pm_nox_idx?.hashCode() ?: 0)
      result = result * 37 + (particles_tps?.hashCode() ?: 0)
      // Writing the cache here, after all fields are folded in, means a partly built value is
      // never cached.
      super.hashCode = result
    }
    return result
  }

  // Lists only non-null fields, in declaration order; unknownFields are never printed.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Skipping null fields keeps absent readings out of logs; a present value of 0 is still
    // printed.
    if (pm10_standard != null) result += """pm10_standard=$pm10_standard"""
    if (pm25_standard != null) result += """pm25_standard=$pm25_standard"""
    if (pm100_standard != null) result += """pm100_standard=$pm100_standard"""
    if (pm10_environmental != null) result += """pm10_environmental=$pm10_environmental"""
    if (pm25_environmental != null) result += """pm25_environmental=$pm25_environmental"""
    if (pm100_environmental != null) result += """pm100_environmental=$pm100_environmental"""
    if (particles_03um != null) result += """particles_03um=$particles_03um"""
    if (particles_05um != null) result += """particles_05um=$particles_05um"""
    if (particles_10um != null) result += """particles_10um=$particles_10um"""
    if (particles_25um != null) result += """particles_25um=$particles_25um"""
    if (particles_50um != null) result += """particles_50um=$particles_50um"""
    if (particles_100um != null) result += """particles_100um=$particles_100um"""
    if (co2 != null) result += """co2=$co2"""
    if (co2_temperature != null) result += """co2_temperature=$co2_temperature"""
    if (co2_humidity != null) result += """co2_humidity=$co2_humidity"""
    if (form_formaldehyde != null) result += """form_formaldehyde=$form_formaldehyde"""
    if (form_humidity != null) result += """form_humidity=$form_humidity"""
    if (form_temperature != null) result += """form_temperature=$form_temperature"""
    if (pm40_standard != null) result += """pm40_standard=$pm40_standard"""
    if (particles_40um != null) result += """particles_40um=$particles_40um"""
    if (pm_temperature != null) result += """pm_temperature=$pm_temperature"""
    if (pm_humidity != null) result += """pm_humidity=$pm_humidity"""
    if (pm_voc_idx != null) result += """pm_voc_idx=$pm_voc_idx"""
    if (pm_nox_idx != null) result += """pm_nox_idx=$pm_nox_idx"""
    if (particles_tps != null) result += """particles_tps=$particles_tps"""
    // With only pm25_standard = 12 and co2 = 400 set, the result is
    // "AirQualityMetrics{pm25_standard=12, co2=400}"; with every field null it is
    // "AirQualityMetrics{}".
    return result.joinToString(prefix = "AirQualityMetrics{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(co2 = 450) changes only co2 and keeps
  // the rest, unknownFields included; passing null explicitly clears a field.
  public fun copy(
    pm10_standard: Int? = this.pm10_standard,
    pm25_standard: Int? = this.pm25_standard,
    pm100_standard: Int? = this.pm100_standard,
    pm10_environmental: Int? = this.pm10_environmental,
    pm25_environmental: Int? = this.pm25_environmental,
    pm100_environmental: Int? = this.pm100_environmental,
    particles_03um: Int? = this.particles_03um,
    particles_05um: Int? = this.particles_05um,
    particles_10um: Int? = this.particles_10um,
    particles_25um: Int? = this.particles_25um,
    particles_50um: Int? = this.particles_50um,
    particles_100um: Int? = this.particles_100um,
    co2: Int? = this.co2,
    co2_temperature: Float? = this.co2_temperature,
    co2_humidity: Float? = this.co2_humidity,
    form_formaldehyde: Float? = this.form_formaldehyde,
    form_humidity: Float? = this.form_humidity,
    form_temperature: Float? = this.form_temperature,
    pm40_standard: Int? = this.pm40_standard,
    particles_40um: Int? = this.particles_40um,
    pm_temperature: Float? = this.pm_temperature,
    pm_humidity: Float? = this.pm_humidity,
    pm_voc_idx: Float? = this.pm_voc_idx,
    pm_nox_idx: Float? = this.pm_nox_idx,
    particles_tps: Float? = this.particles_tps,
    unknownFields: ByteString = this.unknownFields,
  ): AirQualityMetrics = AirQualityMetrics(pm10_standard, pm25_standard, pm100_standard,
      pm10_environmental, pm25_environmental, pm100_environmental, particles_03um, particles_05um,
      particles_10um, particles_25um, particles_50um, particles_100um, co2, co2_temperature,
      co2_humidity, form_formaldehyde, form_humidity, form_temperature, pm40_standard,
      particles_40um, pm_temperature, pm_humidity, pm_voc_idx, pm_nox_idx, particles_tps,
      unknownFields)

  public companion object {
    // Single adapter for this type, exposed as a static field for Java callers; it declares
    // length-delimited encoding, proto3 syntax, no identity value and the type URL and source file
    // used by Wire's type registry, and the Message base class holds it for its own serialization
    // calls.
    @JvmField
    public val ADAPTER: ProtoAdapter<AirQualityMetrics> = object :
        ProtoAdapter<AirQualityMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      AirQualityMetrics::class, 
      "type.googleapis.com/galdevel.AirQualityMetrics", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      // Must return exactly the number of bytes that encode writes, because Wire uses this figure
      // when it writes this message nested inside another one; any field added to encode has to be
      // added here too.
      public override fun encodedSize(`value`: AirQualityMetrics): Int {
        // Unknown fields are counted at their raw byte length, since encode copies them unchanged.
        var size = value.unknownFields.size
        // A null field adds 0 bytes and is not written at all, while a present 0 is still written;
        // for example pm10_standard = 300 costs one tag byte plus a two-byte varint, 3 bytes in
        // total.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.pm10_standard)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.pm25_standard)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.pm100_standard)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.pm10_environmental)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.pm25_environmental)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.pm100_environmental)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.particles_03um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.particles_05um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.particles_10um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.particles_25um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.particles_50um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.particles_100um)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(13, value.co2)
        // FLOAT fields are fixed 32-bit values, so each present one costs 4 bytes plus its key: 5
        // bytes for tags 14 and 15, and 6 bytes for tags 16 to 25, whose keys no longer fit in one
        // varint byte.
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(14, value.co2_temperature)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(15, value.co2_humidity)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(16, value.form_formaldehyde)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(17, value.form_humidity)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(18, value.form_temperature)
        // UINT32 values are held in a Kotlin Int, so a reading at or above 2^31 reads as a
        // negative Int, but it is still sized and written as an unsigned varint of up to 5 bytes.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(19, value.pm40_standard)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(20, value.particles_40um)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(21, value.pm_temperature)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(22, value.pm_humidity)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(23, value.pm_voc_idx)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(24, value.pm_nox_idx)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(25, value.particles_tps)
        return size
      }

      // Writes the present fields in ascending tag order and then appends the unknown fields
      // unchanged, so data from tags this class does not know survives a decode and re-encode.
      public override fun encode(writer: ProtoWriter, `value`: AirQualityMetrics) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pm10_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.pm25_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.pm100_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.pm10_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.pm25_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.pm100_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.particles_03um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.particles_05um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.particles_10um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.particles_25um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.particles_50um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.particles_100um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.co2)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 14, value.co2_temperature)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.co2_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.form_formaldehyde)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 17, value.form_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 18, value.form_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.pm40_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.particles_40um)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 21, value.pm_temperature)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 22, value.pm_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 23, value.pm_voc_idx)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 24, value.pm_nox_idx)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 25, value.particles_tps)
        // Unknown fields go last, after every known tag, in both encode overloads.
        writer.writeBytes(value.unknownFields)
      }

      // Each local starts as null, so a field missing from the input stays null in the result
      // instead of becoming 0; if the same tag occurs more than once the later value overwrites
      // the earlier one.
      public override fun decode(reader: ProtoReader): AirQualityMetrics {
        var pm10_standard: Int? = null
        var pm25_standard: Int? = null
        var pm100_standard: Int? = null
        var pm10_environmental: Int? = null
        var pm25_environmental: Int? = null
        var pm100_environmental: Int? = null
        var particles_03um: Int? = null
        var particles_05um: Int? = null
        var particles_10um: Int? = null
        var particles_25um: Int? = null
        var particles_50um: Int? = null
        var particles_100um: Int? = null
        var co2: Int? = null
        var co2_temperature: Float? = null
        var co2_humidity: Float? = null
        var form_formaldehyde: Float? = null
        var form_humidity: Float? = null
        var form_temperature: Float? = null
        var pm40_standard: Int? = null
        var particles_40um: Int? = null
        var pm_temperature: Float? = null
        var pm_humidity: Float? = null
        var pm_voc_idx: Float? = null
        var pm_nox_idx: Float? = null
        var particles_tps: Float? = null
        // forEachTag calls the lambda once per field key until the message ends and returns the
        // bytes gathered by readUnknownField; the else branch keeps any tag outside 1 to 25 rather
        // than failing, so newer senders can add fields without breaking this decoder.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> pm10_standard = ProtoAdapter.UINT32.decode(reader)
          2 -> pm25_standard = ProtoAdapter.UINT32.decode(reader)
          3 -> pm100_standard = ProtoAdapter.UINT32.decode(reader)
          4 -> pm10_environmental = ProtoAdapter.UINT32.decode(reader)
          5 -> pm25_environmental = ProtoAdapter.UINT32.decode(reader)
          6 -> pm100_environmental = ProtoAdapter.UINT32.decode(reader)
          7 -> particles_03um = ProtoAdapter.UINT32.decode(reader)
          8 -> particles_05um = ProtoAdapter.UINT32.decode(reader)
          9 -> particles_10um = ProtoAdapter.UINT32.decode(reader)
          10 -> particles_25um = ProtoAdapter.UINT32.decode(reader)
          11 -> particles_50um = ProtoAdapter.UINT32.decode(reader)
          12 -> particles_100um = ProtoAdapter.UINT32.decode(reader)
          13 -> co2 = ProtoAdapter.UINT32.decode(reader)
          14 -> co2_temperature = ProtoAdapter.FLOAT.decode(reader)
          15 -> co2_humidity = ProtoAdapter.FLOAT.decode(reader)
          16 -> form_formaldehyde = ProtoAdapter.FLOAT.decode(reader)
          17 -> form_humidity = ProtoAdapter.FLOAT.decode(reader)
          18 -> form_temperature = ProtoAdapter.FLOAT.decode(reader)
          19 -> pm40_standard = ProtoAdapter.UINT32.decode(reader)
          20 -> particles_40um = ProtoAdapter.UINT32.decode(reader)
          21 -> pm_temperature = ProtoAdapter.FLOAT.decode(reader)
          22 -> pm_humidity = ProtoAdapter.FLOAT.decode(reader)
          23 -> pm_voc_idx = ProtoAdapter.FLOAT.decode(reader)
          24 -> pm_nox_idx = ProtoAdapter.FLOAT.decode(reader)
          25 -> particles_tps = ProtoAdapter.FLOAT.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        // Named arguments tie each decoded local to its property, so this call stays correct even
        // if the constructor parameters are reordered.
        return AirQualityMetrics(
          pm10_standard = pm10_standard,
          pm25_standard = pm25_standard,
          pm100_standard = pm100_standard,
          pm10_environmental = pm10_environmental,
          pm25_environmental = pm25_environmental,
          pm100_environmental = pm100_environmental,
          particles_03um = particles_03um,
          particles_05um = particles_05um,
          particles_10um = particles_10um,
          particles_25um = particles_25um,
          particles_50um = particles_50um,
          particles_100um = particles_100um,
          co2 = co2,
          co2_temperature = co2_temperature,
          co2_humidity = co2_humidity,
          form_formaldehyde = form_formaldehyde,
          form_humidity = form_humidity,
          form_temperature = form_temperature,
          pm40_standard = pm40_standard,
          particles_40um = particles_40um,
          pm_temperature = pm_temperature,
          pm_humidity = pm_humidity,
          pm_voc_idx = pm_voc_idx,
          pm_nox_idx = pm_nox_idx,
          particles_tps = particles_tps,
          unknownFields = unknownFields
        )
      }

      // A reverse writer fills its buffer from the end, so the steps run in the opposite order to
      // the forward encode: the unknown fields first and tag 25 down to tag 1. The output bytes
      // then match the forward encoder, with tag 1 first and unknown fields last, and the two
      // overloads must change together.
      public override fun encode(writer: ReverseProtoWriter, `value`: AirQualityMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 25, value.particles_tps)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 24, value.pm_nox_idx)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 23, value.pm_voc_idx)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 22, value.pm_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 21, value.pm_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.particles_40um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.pm40_standard)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 18, value.form_temperature)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 17, value.form_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.form_formaldehyde)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.co2_humidity)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 14, value.co2_temperature)
        ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.co2)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.particles_100um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.particles_50um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.particles_25um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.particles_10um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.particles_05um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.particles_03um)
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.pm100_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.pm25_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.pm10_environmental)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.pm100_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.pm25_standard)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pm10_standard)
      }

      // No field in this message is marked as redacted, so every reading is kept and only the
      // unknown fields are dropped.
      public override fun redact(`value`: AirQualityMetrics): AirQualityMetrics =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

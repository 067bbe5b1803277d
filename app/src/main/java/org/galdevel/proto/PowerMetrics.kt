/*
 * Defines a protobuf message holding up to eight voltage and current channel readings as optional
 * floats, and a Wire adapter that converts it to and from the protobuf wire format. Each channel N
 * maps to field 2N-1 for voltage and field 2N for current, so channel 1 uses fields 1 and 2 and
 * channel 8 uses fields 15 and 16. Decoding collects field values into locals and builds an
 * immutable instance. Encoding, size calculation and decoding all walk the same sixteen field
 * numbers, and bytes for fields the adapter does not recognise are kept in unknownFields so they
 * survive a decode and re-encode. Instances are changed only by copy().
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
 * A null property means the field was absent on the wire. A present value is kept even when it is
 * 0.0f, so "not sent" and "zero" stay distinguishable.
 */
class PowerMetrics(
  val ch1_voltage: Float? = null,
  val ch1_current: Float? = null,
  val ch2_voltage: Float? = null,
  val ch2_current: Float? = null,
  val ch3_voltage: Float? = null,
  val ch3_current: Float? = null,
  val ch4_voltage: Float? = null,
  val ch4_current: Float? = null,
  val ch5_voltage: Float? = null,
  val ch5_current: Float? = null,
  val ch6_voltage: Float? = null,
  val ch6_current: Float? = null,
  val ch7_voltage: Float? = null,
  val ch7_current: Float? = null,
  val ch8_voltage: Float? = null,
  val ch8_current: Float? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PowerMetrics, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder; instances are made through the constructor or copy().
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are not supported")

  /**
   * Two messages are equal only if all sixteen readings and the preserved unknown field bytes
   * match. Two messages with the same readings but different unrecognised fields are therefore not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PowerMetrics) return false
    if (unknownFields != other.unknownFields) return false
    if (ch1_voltage != other.ch1_voltage) return false
    if (ch1_current != other.ch1_current) return false
    if (ch2_voltage != other.ch2_voltage) return false
    if (ch2_current != other.ch2_current) return false
    if (ch3_voltage != other.ch3_voltage) return false
    if (ch3_current != other.ch3_current) return false
    if (ch4_voltage != other.ch4_voltage) return false
    if (ch4_current != other.ch4_current) return false
    if (ch5_voltage != other.ch5_voltage) return false
    if (ch5_current != other.ch5_current) return false
    if (ch6_voltage != other.ch6_voltage) return false
    if (ch6_current != other.ch6_current) return false
    if (ch7_voltage != other.ch7_voltage) return false
    if (ch7_current != other.ch7_current) return false
    if (ch8_voltage != other.ch8_voltage) return false
    if (ch8_current != other.ch8_current) return false
    return true
  }

  /**
   * The hash is computed once and cached in the base class's hashCode slot, which is safe because
   * every property is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed", so a message whose hash really works out to 0 is recomputed
    // on every call, though it gives the same answer each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash. A null field adds 0, the same
      // as 0.0f, whose bit pattern is 0, but equals() still tells the two apart.
      result = result * 37 + ch1_voltage.hashCode()
      result = result * 37 + ch1_current.hashCode()
      result = result * 37 + ch2_voltage.hashCode()
      result = result * 37 + ch2_current.hashCode()
      result = result * 37 + ch3_voltage.hashCode()
      result = result * 37 + ch3_current.hashCode()
      result = result * 37 + ch4_voltage.hashCode()
      result = result * 37 + ch4_current.hashCode()
      result = result * 37 + ch5_voltage.hashCode()
      result = result * 37 + ch5_current.hashCode()
      result = result * 37 + ch6_voltage.hashCode()
      result = result * 37 + ch6_current.hashCode()
      result = result * 37 + ch7_voltage.hashCode()
      result = result * 37 + ch7_current.hashCode()
      result = result * 37 + ch8_voltage.hashCode()
      result = result * 37 + ch8_current.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, in field-number order. With only ch1_voltage = 12.0f the
   * result is "PowerMetrics{ch1_voltage=12.0}", and with every field null it is "PowerMetrics{}".
   * Unknown fields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (ch1_voltage != null) result += """ch1_voltage=$ch1_voltage"""
    if (ch1_current != null) result += """ch1_current=$ch1_current"""
    if (ch2_voltage != null) result += """ch2_voltage=$ch2_voltage"""
    if (ch2_current != null) result += """ch2_current=$ch2_current"""
    if (ch3_voltage != null) result += """ch3_voltage=$ch3_voltage"""
    if (ch3_current != null) result += """ch3_current=$ch3_current"""
    if (ch4_voltage != null) result += """ch4_voltage=$ch4_voltage"""
    if (ch4_current != null) result += """ch4_current=$ch4_current"""
    if (ch5_voltage != null) result += """ch5_voltage=$ch5_voltage"""
    if (ch5_current != null) result += """ch5_current=$ch5_current"""
    if (ch6_voltage != null) result += """ch6_voltage=$ch6_voltage"""
    if (ch6_current != null) result += """ch6_current=$ch6_current"""
    if (ch7_voltage != null) result += """ch7_voltage=$ch7_voltage"""
    if (ch7_current != null) result += """ch7_current=$ch7_current"""
    if (ch8_voltage != null) result += """ch8_voltage=$ch8_voltage"""
    if (ch8_current != null) result += """ch8_current=$ch8_current"""
    return result.joinToString(prefix = "PowerMetrics{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(ch3_current = null) changes one field
   * and keeps the rest, including unknownFields. Passing null clears a reading rather than leaving
   * it unchanged.
   */
  fun copy(
    ch1_voltage: Float? = this.ch1_voltage,
    ch1_current: Float? = this.ch1_current,
    ch2_voltage: Float? = this.ch2_voltage,
    ch2_current: Float? = this.ch2_current,
    ch3_voltage: Float? = this.ch3_voltage,
    ch3_current: Float? = this.ch3_current,
    ch4_voltage: Float? = this.ch4_voltage,
    ch4_current: Float? = this.ch4_current,
    ch5_voltage: Float? = this.ch5_voltage,
    ch5_current: Float? = this.ch5_current,
    ch6_voltage: Float? = this.ch6_voltage,
    ch6_current: Float? = this.ch6_current,
    ch7_voltage: Float? = this.ch7_voltage,
    ch7_current: Float? = this.ch7_current,
    ch8_voltage: Float? = this.ch8_voltage,
    ch8_current: Float? = this.ch8_current,
    unknownFields: ByteString = this.unknownFields,
  ): PowerMetrics = PowerMetrics(ch1_voltage, ch1_current, ch2_voltage, ch2_current, ch3_voltage,
      ch3_current, ch4_voltage, ch4_current, ch5_voltage, ch5_current, ch6_voltage, ch6_current,
      ch7_voltage, ch7_current, ch8_voltage, ch8_current, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a plain static field to Java callers. The type URL and proto
    // file path identify galdevel.PowerMetrics, for example when it is packed in an Any.
    @JvmField
    val ADAPTER: ProtoAdapter<PowerMetrics> = object : ProtoAdapter<PowerMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      PowerMetrics::class, 
      "type.googleapis.com/galdevel.PowerMetrics", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      // A null field adds nothing. A non-null float costs a tag plus 4 bytes: fields 1 to 15 fit
      // their tag in 1 byte (5 bytes total), while field 16 needs a 2-byte tag (6 bytes). With
      // only ch1_voltage and ch8_current set and no unknown fields the size is 5 + 6 = 11, and
      // with all sixteen set it is 15 × 5 + 6 = 81. This must stay in step with both encode
      // methods.
      override fun encodedSize(value: PowerMetrics): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.ch1_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.ch1_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.ch2_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.ch2_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.ch3_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.ch3_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.ch4_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.ch4_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.ch5_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.ch5_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.ch6_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(12, value.ch6_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(13, value.ch7_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(14, value.ch7_current)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(15, value.ch8_voltage)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(16, value.ch8_current)
        return size
      }

      // Writes fields in ascending number order, skipping nulls, and then appends the preserved
      // unknown field bytes. A non-null 0.0f is still written because no default-value check is
      // made here.
      override fun encode(writer: ProtoWriter, value: PowerMetrics) {
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.ch1_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.ch1_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.ch2_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.ch2_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.ch3_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.ch3_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.ch4_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.ch4_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.ch5_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.ch5_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.ch6_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 12, value.ch6_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 13, value.ch7_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 14, value.ch7_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.ch8_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.ch8_current)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run in the opposite order
      // to the forward encode. Unknown fields go first and field 1 goes last, which yields the
      // same byte layout as the forward encode. A new field has to be added here at the matching
      // reversed position.
      override fun encode(writer: ReverseProtoWriter, value: PowerMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.ch8_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.ch8_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 14, value.ch7_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 13, value.ch7_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 12, value.ch6_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.ch6_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.ch5_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.ch5_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.ch4_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.ch4_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.ch3_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.ch3_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.ch2_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.ch2_voltage)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.ch1_current)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.ch1_voltage)
      }

      // Every reading starts as null and is set only if its tag appears, so absent fields decode
      // to null. If a tag repeats, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): PowerMetrics {
        var ch1_voltage: Float? = null
        var ch1_current: Float? = null
        var ch2_voltage: Float? = null
        var ch2_current: Float? = null
        var ch3_voltage: Float? = null
        var ch3_current: Float? = null
        var ch4_voltage: Float? = null
        var ch4_current: Float? = null
        var ch5_voltage: Float? = null
        var ch5_current: Float? = null
        var ch6_voltage: Float? = null
        var ch6_current: Float? = null
        var ch7_voltage: Float? = null
        var ch7_current: Float? = null
        var ch8_voltage: Float? = null
        var ch8_current: Float? = null
        // The token ties this message's bounds to the later endMessageAndGetUnknownFields call.
        // Both must use the same token for nested reads to stay correct.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag() returns -1 once the message's bytes are used up, which is the only way out
          // of this loop.
          if (tag == -1) break
          // Any tag outside 1 to 16 is handed to readUnknownField, which records its bytes so that
          // re-encoding this message reproduces them rather than dropping them.
          when (tag) {
            1 -> ch1_voltage = ProtoAdapter.FLOAT.decode(reader)
            2 -> ch1_current = ProtoAdapter.FLOAT.decode(reader)
            3 -> ch2_voltage = ProtoAdapter.FLOAT.decode(reader)
            4 -> ch2_current = ProtoAdapter.FLOAT.decode(reader)
            5 -> ch3_voltage = ProtoAdapter.FLOAT.decode(reader)
            6 -> ch3_current = ProtoAdapter.FLOAT.decode(reader)
            7 -> ch4_voltage = ProtoAdapter.FLOAT.decode(reader)
            8 -> ch4_current = ProtoAdapter.FLOAT.decode(reader)
            9 -> ch5_voltage = ProtoAdapter.FLOAT.decode(reader)
            10 -> ch5_current = ProtoAdapter.FLOAT.decode(reader)
            11 -> ch6_voltage = ProtoAdapter.FLOAT.decode(reader)
            12 -> ch6_current = ProtoAdapter.FLOAT.decode(reader)
            13 -> ch7_voltage = ProtoAdapter.FLOAT.decode(reader)
            14 -> ch7_current = ProtoAdapter.FLOAT.decode(reader)
            15 -> ch8_voltage = ProtoAdapter.FLOAT.decode(reader)
            16 -> ch8_current = ProtoAdapter.FLOAT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // This must run after the loop. It closes the message scope opened by beginMessage and
        // returns the bytes gathered by each readUnknownField call, or an empty ByteString if none
        // were seen.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return PowerMetrics(
          ch1_voltage = ch1_voltage,
          ch1_current = ch1_current,
          ch2_voltage = ch2_voltage,
          ch2_current = ch2_current,
          ch3_voltage = ch3_voltage,
          ch3_current = ch3_current,
          ch4_voltage = ch4_voltage,
          ch4_current = ch4_current,
          ch5_voltage = ch5_voltage,
          ch5_current = ch5_current,
          ch6_voltage = ch6_voltage,
          ch6_current = ch6_current,
          ch7_voltage = ch7_voltage,
          ch7_current = ch7_current,
          ch8_voltage = ch8_voltage,
          ch8_current = ch8_current,
          unknownFields = unknownFields
        )
      }

      // Redaction removes only the unknown field bytes. All sixteen readings are kept as they are,
      // because none of the fields is treated as sensitive here.
      override fun redact(value: PowerMetrics): PowerMetrics = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

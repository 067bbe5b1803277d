/*
 * Holds radio operator parameters (call sign, transmit power, frequency and short name) as a
 * proto3 message and serializes them through the companion ADAPTER. Every field uses implicit
 * presence: empty strings, a zero tx_power and a positive-zero frequency are left out of the
 * bytes. When a field is absent on decode it comes back as that same default, so a decoded message
 * cannot tell a sent zero from a missing one. The constructor has no default arguments, so callers
 * must pass every field and unknownFields.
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
 * HAM operator parameters
 */
public class HamParameters(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val call_sign: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
  )
  public val tx_power: Int,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
  )
  public val frequency: Float,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val short_name: String,
  unknownFields: ByteString,
) : Message<HamParameters, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, because there is no builder; changes go through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HamParameters) return false
    if (unknownFields != other.unknownFields) return false
    if (call_sign != other.call_sign) return false
    if (tx_power != other.tx_power) return false
    if (frequency != other.frequency) return false
    if (short_name != other.short_name) return false
    return true
  }

  /**
   * Computed once and cached in the base-class field. The mix starts from unknownFields, then
   * multiplies by 37 and adds each field's hash in declaration order.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + call_sign.hashCode()
      result = result * 37 + tx_power.hashCode()
      result = result * 37 + frequency.hashCode()
      result = result * 37 + short_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings pass through the library's sanitize helper before printing, while the numeric
    // fields are printed as they are.
    result += """call_sign=${sanitize(call_sign)}"""
    result += """tx_power=$tx_power"""
    result += """frequency=$frequency"""
    result += """short_name=${sanitize(short_name)}"""
    return result.joinToString(prefix = "HamParameters{", separator = ", ", postfix = "}")
  }

  public fun copy(
    call_sign: String = this.call_sign,
    tx_power: Int = this.tx_power,
    frequency: Float = this.frequency,
    short_name: String = this.short_name,
    unknownFields: ByteString = this.unknownFields,
  ): HamParameters = HamParameters(call_sign, tx_power, frequency, short_name, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HamParameters> = object : ProtoAdapter<HamParameters>(
      FieldEncoding.LENGTH_DELIMITED, 
      HamParameters::class, 
      "type.googleapis.com/galdevel.HamParameters", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      override fun encodedSize(`value`: HamParameters): Int {
        var size = value.unknownFields.size
        // Worked sizes: call_sign "AB" costs one key byte, one length byte and two UTF-8 bytes, 4
        // in all. A negative tx_power takes a one-byte key plus a ten-byte varint, 11 in all. Any
        // written frequency costs a key byte plus four fixed bytes, 5 in all.
        if (value.call_sign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.call_sign)
        if (value.tx_power != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.tx_power)
        // Float.equals compares the way java.lang.Float.equals does, so 0.0f is skipped but -0.0f
        // does not equal 0f and is written. Both encode methods use the same test, so sizes and
        // bytes agree.
        if (!value.frequency.equals(0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.frequency)
        if (value.short_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_name)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HamParameters) {
        if (value.call_sign != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_sign)
        if (value.tx_power != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tx_power)
        if (!value.frequency.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.frequency)
        if (value.short_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_name)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: HamParameters) {
        // Fields go in from the last tag to the first because the reverse writer prepends. The
        // result has the byte order of the forward encode: known fields by ascending tag, then the
        // unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.short_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_name)
        if (!value.frequency.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.frequency)
        if (value.tx_power != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tx_power)
        if (value.call_sign != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_sign)
      }

      override fun decode(reader: ProtoReader): HamParameters {
        // Locals start at the proto3 defaults, so fields missing from the input decode as empty or
        // zero.
        var call_sign: String = ""
        var tx_power: Int = 0
        var frequency: Float = 0F
        var short_name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag that appears more than once keeps the last value read; any tag other than 1 to
            // 4 is kept in unknownFields.
            1 -> call_sign = ProtoAdapter.STRING.decode(reader)
            2 -> tx_power = ProtoAdapter.INT32.decode(reader)
            3 -> frequency = ProtoAdapter.FLOAT.decode(reader)
            4 -> short_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HamParameters(
          call_sign = call_sign,
          tx_power = tx_power,
          frequency = frequency,
          short_name = short_name,
          unknownFields = unknownFields,
        )
      }

      // Only unknownFields are cleared; the call sign, power, frequency and short name are
      // returned unchanged.
      override fun redact(`value`: HamParameters): HamParameters = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds an ATAK position report as an immutable proto3 message with five integer fields: latitude,
 * longitude, altitude, speed and course. Its companion ADAPTER converts it to and from the
 * protobuf wire format. Each field uses its own wire type: the two coordinates are fixed four-byte
 * signed values, altitude is a signed varint, and speed and course are unsigned varints. Fields
 * equal to 0 are left off the wire, so decode can't tell a zero from an absent field and returns 0
 * for both. Every constructor argument has a default, so PLI() is an all-zero message that encodes
 * to just its unknown bytes.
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
 * Position Location Information from ATAK
 */
class PLI(
  val latitude_i: Int = 0,
  val longitude_i: Int = 0,
  /**
   * Altitude
   */
  val altitude: Int = 0,
  /**
   * speed over ground
   */
  val speed: Int = 0,
  /**
   * Direction
   */
  val course: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PLI, Nothing>(ADAPTER, unknownFields) {
  /**
   * Only the constructor and copy create instances; this always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PLI) return false
    if (unknownFields != other.unknownFields) return false
    if (latitude_i != other.latitude_i) return false
    if (longitude_i != other.longitude_i) return false
    if (altitude != other.altitude) return false
    if (speed != other.speed) return false
    if (course != other.course) return false
    return true
  }

  /**
   * The result is cached in super.hashCode after first use. The five fields are folded in
   * declaration order, each after multiplying by 37, on top of the hash of the unknown bytes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + latitude_i.hashCode()
      result = result * 37 + longitude_i.hashCode()
      result = result * 37 + altitude.hashCode()
      result = result * 37 + speed.hashCode()
      result = result * 37 + course.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike encoding, toString lists every field even when it is 0.
    result += """latitude_i=$latitude_i"""
    result += """longitude_i=$longitude_i"""
    result += """altitude=$altitude"""
    result += """speed=$speed"""
    result += """course=$course"""
    return result.joinToString(prefix = "PLI{", separator = ", ", postfix = "}")
  }

  fun copy(
    latitude_i: Int = this.latitude_i,
    longitude_i: Int = this.longitude_i,
    altitude: Int = this.altitude,
    speed: Int = this.speed,
    course: Int = this.course,
    unknownFields: ByteString = this.unknownFields,
  ): PLI = PLI(latitude_i, longitude_i, altitude, speed, course, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PLI> = object : ProtoAdapter<PLI>(
      FieldEncoding.LENGTH_DELIMITED,
      PLI::class,
      "type.googleapis.com/galdevel.PLI",
      Syntax.PROTO_3,
      null,
      "galdevel/atak.proto"
    ) {
      // The size must match what encode writes. For example, latitude_i 1 and speed 300 give (1 +
      // 4) + (1 + 2) = 8 bytes. A nonzero coordinate always costs 5 bytes whatever its value.
      override fun encodedSize(`value`: PLI): Int {
        var size = value.unknownFields.size
        if (value.latitude_i != 0) size += ProtoAdapter.SFIXED32.encodedSizeWithTag(1, value.latitude_i)
        if (value.longitude_i != 0) size += ProtoAdapter.SFIXED32.encodedSizeWithTag(2, value.longitude_i)
        // INT32 sign-extends negatives to 64 bits, so altitude -1 takes 1 tag byte + 10 varint
        // bytes = 11, while altitude 1 takes 2.
        if (value.altitude != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.altitude)
        if (value.speed != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.speed)
        if (value.course != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.course)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PLI) {
        if (value.latitude_i != 0) ProtoAdapter.SFIXED32.encodeWithTag(writer, 1, value.latitude_i)
        if (value.longitude_i != 0) ProtoAdapter.SFIXED32.encodeWithTag(writer, 2, value.longitude_i)
        if (value.altitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.altitude)
        if (value.speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.speed)
        if (value.course != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.course)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in descending tag order because the reverse writer builds the buffer
      // back to front. The result reads fields 1 to 5, then the unknown bytes, as in the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PLI) {
        writer.writeBytes(value.unknownFields)
        if (value.course != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.course)
        if (value.speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.speed)
        if (value.altitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.altitude)
        if (value.longitude_i != 0) ProtoAdapter.SFIXED32.encodeWithTag(writer, 2, value.longitude_i)
        if (value.latitude_i != 0) ProtoAdapter.SFIXED32.encodeWithTag(writer, 1, value.latitude_i)
      }

      override fun decode(reader: ProtoReader): PLI {
        var latitude_i: Int = 0
        var longitude_i: Int = 0
        var altitude: Int = 0
        var speed: Int = 0
        var course: Int = 0
        // forEachTag reads to the end of this message and returns the bytes of any tag not matched
        // below. A tag seen twice keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> latitude_i = ProtoAdapter.SFIXED32.decode(reader)
            2 -> longitude_i = ProtoAdapter.SFIXED32.decode(reader)
            3 -> altitude = ProtoAdapter.INT32.decode(reader)
            // UINT32 values above Int.MAX_VALUE come back as negative Ints, and re-encoding them
            // yields the same wire value.
            4 -> speed = ProtoAdapter.UINT32.decode(reader)
            5 -> course = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PLI(
          latitude_i = latitude_i,
          longitude_i = longitude_i,
          altitude = altitude,
          speed = speed,
          course = course,
          unknownFields = unknownFields
        )
      }

      // No field is treated as sensitive here, so redaction only drops the unknown bytes and keeps
      // all five values.
      override fun redact(`value`: PLI): PLI = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

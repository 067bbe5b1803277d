/*
 * Holds a node's position fix as an immutable Wire message whose companion ProtoAdapter sizes,
 * writes, reads and redacts it in proto3 form. Coordinates travel as 8-byte doubles, altitude as a
 * varint and time as a fixed 4-byte integer; any field at zero is left out of the bytes and reads
 * back as zero. Unknown tags are kept as raw bytes and written after the known fields, so
 * re-encoding keeps them.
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
 * A position fix of a node.
 */
class Position(
  /**
   * Degrees north.
   */
  val latitude: Double = 0.0,
  /**
   * Degrees east.
   */
  val longitude: Double = 0.0,
  /**
   * Metres above sea level.
   */
  val altitude: Int = 0,
  /**
   * When the fix was taken, in seconds since the epoch.
   */
  val time: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Position, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Equal only when the kept unknown bytes and all four fields match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Position) return false
    if (unknownFields != other.unknownFields) return false
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    if (altitude != other.altitude) return false
    if (time != other.time) return false
    return true
  }

  /**
   * Cached in the Message base after the first call; 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + latitude.hashCode()
      result = result * 37 + longitude.hashCode()
      result = result * 37 + altitude.hashCode()
      result = result * 37 + time.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """latitude=$latitude"""
    result += """longitude=$longitude"""
    result += """altitude=$altitude"""
    result += """time=$time"""
    return result.joinToString(prefix = "Position{", separator = ", ", postfix = "}")
  }

  fun copy(
    latitude: Double = this.latitude,
    longitude: Double = this.longitude,
    altitude: Int = this.altitude,
    time: Int = this.time,
    unknownFields: ByteString = this.unknownFields,
  ): Position = Position(latitude, longitude, altitude, time, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Position> = object : ProtoAdapter<Position>(
      FieldEncoding.LENGTH_DELIMITED,
      Position::class,
      "type.googleapis.com/galdevel.Position",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // The skip conditions here must match both encode methods. Example: latitude 1.5 and time
      // 100 with the rest zero give 1 key + 8 bytes for tag 1 and 1 key + 4 bytes for tag 4, 14
      // bytes, plus any unknown bytes.
      override fun encodedSize(`value`: Position): Int {
        var size = value.unknownFields.size
        if (value.latitude != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.latitude)
        if (value.longitude != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.longitude)
        // INT32 writes a negative value as a 10-byte varint, so an altitude below sea level takes
        // 11 bytes with its key.
        if (value.altitude != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.altitude)
        // FIXED32 always takes 4 bytes plus its key, whatever the value.
        if (value.time != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(4, value.time)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Position) {
        if (value.latitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.latitude)
        if (value.longitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.longitude)
        if (value.altitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.altitude)
        if (value.time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.time)
        writer.writeBytes(value.unknownFields)
      }

      // Same fields as the forward encode, last tag first, because the reverse writer prepends.
      override fun encode(writer: ReverseProtoWriter, `value`: Position) {
        writer.writeBytes(value.unknownFields)
        if (value.time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.time)
        if (value.altitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.altitude)
        if (value.longitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.longitude)
        if (value.latitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.latitude)
      }

      // Locals start at zero, so absent fields read as zero; a repeated tag keeps the last value
      // read.
      override fun decode(reader: ProtoReader): Position {
        var latitude = 0.0
        var longitude = 0.0
        var altitude = 0
        var time = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> latitude = ProtoAdapter.DOUBLE.decode(reader)
            2 -> longitude = ProtoAdapter.DOUBLE.decode(reader)
            3 -> altitude = ProtoAdapter.INT32.decode(reader)
            // The 4 bytes land in a signed Int, so only times up to 2147483647 seconds read back
            // as non-negative.
            4 -> time = ProtoAdapter.FIXED32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Position(
          latitude = latitude,
          longitude = longitude,
          altitude = altitude,
          time = time,
          unknownFields = unknownFields
        )
      }

      // Keeps all four fields and drops only the unknown bytes.
      override fun redact(`value`: Position): Position = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}

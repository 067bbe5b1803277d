/*
 * Holds a point as two signed integer deltas and converts it to and from protobuf bytes through
 * the Wire ADAPTER in its companion. Decoding gathers tags into local variables and then builds
 * one immutable instance. Encoding writes only the non-zero fields, and encodedSize counts exactly
 * the same fields so that a length prefix written ahead of this message matches the bytes that
 * follow. Tags this class does not know are kept in unknownFields, so they survive a decode and
 * re-encode, and copy is the only way to derive a changed instance because newBuilder throws.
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
 * A point given as latitude / longitude deltas, both encoded as sint32.
 */
public class CotGeoPoint(
  public val lat_delta_i: Int = 0,
  public val lon_delta_i: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CotGeoPoint, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder, so callers must go through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CotGeoPoint) return false
    if (unknownFields != other.unknownFields) return false
    if (lat_delta_i != other.lat_delta_i) return false
    if (lon_delta_i != other.lon_delta_i) return false
    return true
  }

  /**
   * The result is cached in Message's hashCode field, where 0 means not yet computed, so a value
   * whose hash really comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + lat_delta_i.hashCode()
      result = result * 37 + lon_delta_i.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """lat_delta_i=$lat_delta_i"""
    result += """lon_delta_i=$lon_delta_i"""
    return result.joinToString(prefix = "CotGeoPoint{", separator = ", ", postfix = "}")
  }

  public fun copy(
    lat_delta_i: Int = this.lat_delta_i,
    lon_delta_i: Int = this.lon_delta_i,
    unknownFields: ByteString = this.unknownFields,
  ): CotGeoPoint = CotGeoPoint(lat_delta_i, lon_delta_i, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CotGeoPoint> = object : ProtoAdapter<CotGeoPoint>(
      FieldEncoding.LENGTH_DELIMITED, 
      CotGeoPoint::class, 
      "type.googleapis.com/galdevel.CotGeoPoint",
      Syntax.PROTO_3, 
      null, 
      "galdevel/atak.proto"
    ) {
      // Zero deltas add nothing because proto3 omits defaults, and sint32 zigzag keeps small
      // negatives short: lat_delta_i = -3 zigzags to 5, which is one varint byte plus one tag
      // byte, 2 bytes in all.
      override fun encodedSize(`value`: CotGeoPoint): Int {
        var size = value.unknownFields.size
        if (value.lat_delta_i != 0) size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.lat_delta_i)
        if (value.lon_delta_i != 0) size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.lon_delta_i)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CotGeoPoint) {
        if (value.lat_delta_i != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.lat_delta_i)
        if (value.lon_delta_i != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.lon_delta_i)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so fields go in descending tag order with unknownFields
      // first, and the finished bytes come out in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: CotGeoPoint) {
        writer.writeBytes(value.unknownFields)
        if (value.lon_delta_i != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.lon_delta_i)
        if (value.lat_delta_i != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.lat_delta_i)
      }

      override fun decode(reader: ProtoReader): CotGeoPoint {
        var lat_delta_i: Int = 0
        var lon_delta_i: Int = 0
        // A repeated tag overwrites the earlier value, so the last occurrence wins, and absent
        // tags leave the field at 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> lat_delta_i = ProtoAdapter.SINT32.decode(reader)
            2 -> lon_delta_i = ProtoAdapter.SINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CotGeoPoint(
          lat_delta_i = lat_delta_i,
          lon_delta_i = lon_delta_i,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields, because neither delta is marked as sensitive.
      override fun redact(`value`: CotGeoPoint): CotGeoPoint = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

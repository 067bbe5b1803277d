/*
 * Stores three signed 32-bit integers, zoom, latitude and longitude, as proto3 fields 1 to 3, and
 * leaves each one off the wire when it is 0. ADAPTER writes fields in ascending tag order through
 * ProtoWriter, or in descending order through ReverseProtoWriter, so both yield the same bytes
 * with unknown fields last. Decode starts every field at 0, overwrites it for each matching tag it
 * sees and keeps unrecognised tags for re-encoding. Equality, the cached hash and copy span all
 * three values plus unknownFields.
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

class GeoPoint(
  val zoom: Int,
  val latitude: Int,
  val longitude: Int,
  unknownFields: ByteString
) : Message<GeoPoint, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeoPoint) return false
    if (unknownFields != other.unknownFields) return false
    if (zoom != other.zoom) return false
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cache as empty, so the first call folds in unknownFields and the three fields
    // with a multiplier of 37 and stores the result.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + zoom.hashCode()
      result = result * 37 + latitude.hashCode()
      result = result * 37 + longitude.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """zoom=$zoom"""
    result += """latitude=$latitude"""
    result += """longitude=$longitude"""
    return result.joinToString(prefix = "GeoPoint{", separator = ", ", postfix = "}")
  }

  fun copy(
    zoom: Int = this.zoom,
    latitude: Int = this.latitude,
    longitude: Int = this.longitude,
    unknownFields: ByteString = this.unknownFields
  ): GeoPoint = GeoPoint(
    zoom = zoom,
    latitude = latitude,
    longitude = longitude,
    unknownFields = unknownFields
  )

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GeoPoint> = object : ProtoAdapter<GeoPoint>(
      FieldEncoding.LENGTH_DELIMITED, 
      GeoPoint::class, 
      "type.googleapis.com/galdevel.GeoPoint", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/device_ui.proto"
    ) {
      override fun encodedSize(`value`: GeoPoint): Int {
        var size = value.unknownFields.size
        // INT32 writes negative numbers as 10-byte varints. Example: zoom 5, latitude 0 and
        // longitude 300 give 2 bytes for tag 1, nothing for tag 2 and 3 bytes for tag 3, so 5
        // bytes before unknown fields, while a latitude of -1 would add 11 more.
        if (value.zoom != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.zoom)
        if (value.latitude != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.latitude)
        if (value.longitude != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.longitude)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GeoPoint) {
        if (value.zoom != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.zoom)
        if (value.latitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.latitude)
        if (value.longitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.longitude)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GeoPoint) {
        writer.writeBytes(value.unknownFields)
        if (value.longitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.longitude)
        if (value.latitude != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.latitude)
        if (value.zoom != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.zoom)
      }

      override fun decode(reader: ProtoReader): GeoPoint {
        var zoom: Int = 0
        var latitude: Int = 0
        var longitude: Int = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> zoom = ProtoAdapter.INT32.decode(reader)
            2 -> latitude = ProtoAdapter.INT32.decode(reader)
            3 -> longitude = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields must come after the loop, using the token from
        // beginMessage, to close this nested message and collect the fields that were read as
        // unknown.
        return GeoPoint(
          zoom = zoom,
          latitude = latitude,
          longitude = longitude,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Only unknownFields are cleared; the zoom and coordinates are kept.
      override fun redact(`value`: GeoPoint): GeoPoint = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds an optional nested CotGeoPoint, a string, a Team enum and four integers as an immutable
 * proto3 message, with a companion ProtoAdapter that measures, writes, reads and redacts it.
 * encodedSize and both encode methods skip each field that equals its default (null, empty string,
 * Team.Unspecifed_Color or zero), and decode starts from those same defaults, so an absent field
 * and a default field read back the same. The nested anchor is sized, written, read and redacted
 * by CotGeoPoint.ADAPTER. Unknown tags, and enum numbers that Team does not define, end up as raw
 * bytes in unknownFields, which encode writes back out.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class RangeAndBearing(
  val anchor: CotGeoPoint? = null,
  val anchor_uid: String = "",
  val range_cm: Int = 0,
  val bearing_cdeg: Int = 0,
  val stroke_color: Team = Team.Unspecifed_Color,
  val stroke_argb: Int = 0,
  val stroke_weight_x10: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RangeAndBearing, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RangeAndBearing) return false
    if (unknownFields != other.unknownFields) return false
    // anchor is compared with its own equals, and a null anchor only equals another null anchor.
    if (anchor != other.anchor) return false
    if (anchor_uid != other.anchor_uid) return false
    if (range_cm != other.range_cm) return false
    if (bearing_cdeg != other.bearing_cdeg) return false
    if (stroke_color != other.stroke_color) return false
    if (stroke_argb != other.stroke_argb) return false
    if (stroke_weight_x10 != other.stroke_weight_x10) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null anchor adds 0 to the hash, which matches equals treating two nulls as equal; the
      // result is cached in the base class field, where zero means not yet computed.
      result = result * 37 + (anchor?.hashCode() ?: 0)
      result = result * 37 + anchor_uid.hashCode()
      result = result * 37 + range_cm.hashCode()
      result = result * 37 + bearing_cdeg.hashCode()
      result = result * 37 + stroke_color.hashCode()
      result = result * 37 + stroke_argb.hashCode()
      result = result * 37 + stroke_weight_x10.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null anchor is left out of the text entirely, while every other field is printed even at
    // its default, with anchor_uid passed through sanitize first.
    if (anchor != null) result += """anchor=$anchor"""
    result += """anchor_uid=${sanitize(anchor_uid)}"""
    result += """range_cm=$range_cm"""
    result += """bearing_cdeg=$bearing_cdeg"""
    result += """stroke_color=$stroke_color"""
    result += """stroke_argb=$stroke_argb"""
    result += """stroke_weight_x10=$stroke_weight_x10"""
    return result.joinToString(prefix = "RangeAndBearing{", separator = ", ", postfix = "}")
  }

  fun copy(
    anchor: CotGeoPoint? = this.anchor,
    anchor_uid: String = this.anchor_uid,
    range_cm: Int = this.range_cm,
    bearing_cdeg: Int = this.bearing_cdeg,
    stroke_color: Team = this.stroke_color,
    stroke_argb: Int = this.stroke_argb,
    stroke_weight_x10: Int = this.stroke_weight_x10,
    unknownFields: ByteString = this.unknownFields,
  ): RangeAndBearing = RangeAndBearing(anchor, anchor_uid, range_cm, bearing_cdeg, stroke_color,
      stroke_argb, stroke_weight_x10, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RangeAndBearing> = object : ProtoAdapter<RangeAndBearing>(
      FieldEncoding.LENGTH_DELIMITED, 
      RangeAndBearing::class, 
      "type.googleapis.com/galdevel.RangeAndBearing",
      Syntax.PROTO_3, 
      null, 
      "galdevel/atak.proto"
    ) {
      override fun encodedSize(`value`: RangeAndBearing): Int {
        var size = value.unknownFields.size
        // The nested message is counted with its own tag and length prefix, so its cost is its
        // encoded size plus those bytes.
        if (value.anchor != null) size += CotGeoPoint.ADAPTER.encodedSizeWithTag(1, value.anchor)
        if (value.anchor_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.anchor_uid)
        if (value.range_cm != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.range_cm)
        if (value.bearing_cdeg != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.bearing_cdeg)
        if (value.stroke_color != Team.Unspecifed_Color) size += Team.ADAPTER.encodedSizeWithTag(5, value.stroke_color)
        // stroke_argb uses FIXED32, so any nonzero value costs 4 bytes plus one tag byte, 5 in
        // all, even when a high bit is set and the Int is negative; in that case a UINT32 varint
        // would take 6 bytes with its tag.
        if (value.stroke_argb != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(6, value.stroke_argb)
        if (value.stroke_weight_x10 != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.stroke_weight_x10)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RangeAndBearing) {
        if (value.anchor != null) CotGeoPoint.ADAPTER.encodeWithTag(writer, 1, value.anchor)
        if (value.anchor_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.anchor_uid)
        if (value.range_cm != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.range_cm)
        if (value.bearing_cdeg != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.bearing_cdeg)
        if (value.stroke_color != Team.Unspecifed_Color) Team.ADAPTER.encodeWithTag(writer, 5, value.stroke_color)
        if (value.stroke_argb != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 6, value.stroke_argb)
        if (value.stroke_weight_x10 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.stroke_weight_x10)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front for the reverse writer, with unknown bytes first and then fields 7
      // down to 1, which yields the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RangeAndBearing) {
        writer.writeBytes(value.unknownFields)
        if (value.stroke_weight_x10 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.stroke_weight_x10)
        if (value.stroke_argb != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 6, value.stroke_argb)
        if (value.stroke_color != Team.Unspecifed_Color) Team.ADAPTER.encodeWithTag(writer, 5, value.stroke_color)
        if (value.bearing_cdeg != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.bearing_cdeg)
        if (value.range_cm != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.range_cm)
        if (value.anchor_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.anchor_uid)
        if (value.anchor != null) CotGeoPoint.ADAPTER.encodeWithTag(writer, 1, value.anchor)
      }

      override fun decode(reader: ProtoReader): RangeAndBearing {
        var anchor: CotGeoPoint? = null
        var anchor_uid = ""
        var range_cm = 0
        var bearing_cdeg = 0
        var stroke_color = Team.Unspecifed_Color
        var stroke_argb = 0
        var stroke_weight_x10 = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 replaces the earlier anchor outright rather than merging into it.
            1 -> anchor = CotGeoPoint.ADAPTER.decode(reader)
            2 -> anchor_uid = ProtoAdapter.STRING.decode(reader)
            3 -> range_cm = ProtoAdapter.UINT32.decode(reader)
            4 -> bearing_cdeg = ProtoAdapter.UINT32.decode(reader)
            // A stroke_color number that Team does not define throws
            // EnumConstantNotFoundException; the catch stores that number as a varint unknown
            // field under tag 5, so stroke_color stays Team.Unspecifed_Color and the number is
            // written back through unknownFields on the next encode.
            5 -> try {
              stroke_color = Team.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> stroke_argb = ProtoAdapter.FIXED32.decode(reader)
            7 -> stroke_weight_x10 = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RangeAndBearing(
          anchor = anchor,
          anchor_uid = anchor_uid,
          range_cm = range_cm,
          bearing_cdeg = bearing_cdeg,
          stroke_color = stroke_color,
          stroke_argb = stroke_argb,
          stroke_weight_x10 = stroke_weight_x10,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the anchor through CotGeoPoint.ADAPTER.redact, keeps a null anchor
      // null, drops unknownFields and keeps every other field unchanged.
      override fun redact(`value`: RangeAndBearing): RangeAndBearing = value.copy(
        anchor = value.anchor?.let(CotGeoPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

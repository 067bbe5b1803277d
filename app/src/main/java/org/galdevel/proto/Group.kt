/*
 * Holds a protobuf message with two enum fields, role and team, and converts it to and from the
 * proto3 wire format through the companion ADAPTER. Sizing and encoding skip any field still at
 * its default constant, so a value built with no arguments encodes to just its unknown fields.
 * Decoding keeps unknown tags, and enum numbers with no matching constant, as raw bytes in
 * unknownFields. Encode writes those bytes back after the known fields, so they survive a round
 * trip.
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
 * Galdevel ATAK Plugin Payload Group for common affiliate and color
 */
public class Group(
  @WireField(
    tag = 1,
    adapter = "org.galdevel.proto.MemberRole#ADAPTER",
  )
  public val role: MemberRole = MemberRole.Unspecifed,
  @WireField(
    tag = 2,
    adapter = "org.galdevel.proto.Team#ADAPTER",
  )
  public val team: Team = Team.Unspecifed_Color,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Group, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws, because the message has no builder type; use copy to
   * derive a changed value.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Group) return false
    // Unknown bytes take part in equality, so two messages with the same role and team differ if
    // only one carried an unrecognized field.
    if (unknownFields != other.unknownFields) return false
    if (role != other.role) return false
    if (team != other.team) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero in the base-class cache means the hash is not yet computed; the result is stored for
    // later calls, and a hash that happens to be zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + role.hashCode()
      result = result * 37 + team.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """role=$role"""
    result += """team=$team"""
    return result.joinToString(prefix = "Group{", separator = ", ", postfix = "}")
  }

  public fun copy(
    role: MemberRole = this.role,
    team: Team = this.team,
    unknownFields: ByteString = this.unknownFields,
  ): Group = Group(role, team, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Group> = object : ProtoAdapter<Group>(
      FieldEncoding.LENGTH_DELIMITED, 
      Group::class, 
      "type.googleapis.com/galdevel.Group", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/atak.proto"
    ) {
      override fun encodedSize(`value`: Group): Int {
        var size = value.unknownFields.size
        // Each set enum adds a one-byte key for tag 1 or 2 plus the varint of its number, while a
        // default enum adds nothing; this must match what both encode methods write.
        if (value.role != MemberRole.Unspecifed) size += MemberRole.ADAPTER.encodedSizeWithTag(1, value.role)
        if (value.team != Team.Unspecifed_Color) size += Team.ADAPTER.encodedSizeWithTag(2, value.team)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Group) {
        if (value.role != MemberRole.Unspecifed) MemberRole.ADAPTER.encodeWithTag(writer, 1, value.role)
        if (value.team != Team.Unspecifed_Color) Team.ADAPTER.encodeWithTag(writer, 2, value.team)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknownFields first and then
      // the tags in descending order gives the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Group) {
        writer.writeBytes(value.unknownFields)
        if (value.team != Team.Unspecifed_Color) Team.ADAPTER.encodeWithTag(writer, 2, value.team)
        if (value.role != MemberRole.Unspecifed) MemberRole.ADAPTER.encodeWithTag(writer, 1, value.role)
      }

      override fun decode(reader: ProtoReader): Group {
        var role: MemberRole = MemberRole.Unspecifed
        var team: Team = Team.Unspecifed_Color
        // If a tag repeats in the input, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              role = MemberRole.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no constant leaves the field at its default and is stored as a
              // varint unknown field under the same tag, so re-encoding still emits it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              team = Team.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return Group(
          role = role,
          team = team,
          unknownFields = unknownFields,
        )
      }

      // Redaction here only drops unknownFields; role and team are kept unchanged.
      override fun redact(`value`: Group): Group = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

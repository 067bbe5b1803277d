/*
 * Holds an ATAK contact's two strings, callsign and device_callsign, as an immutable proto3
 * message whose companion ADAPTER sizes, encodes, decodes and redacts it. Both fields default to
 * empty and are left off the wire when empty. Unrecognised fields are kept in unknownFields, so
 * re-encoding emits them again.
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
 * ATAK Contact message
 */
class Contact(
  /**
   * callsign
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val callsign: String = "",

  /**
   * device callsign
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val device_callsign: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Contact, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists because its type is Nothing, so this throws AssertionError; use copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Contact) return false
    if (unknownFields != other.unknownFields) return false
    if (callsign != other.callsign) return false
    if (device_callsign != other.device_callsign) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message after the first computation; a hash that comes out as
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + callsign.hashCode()
      result = result * 37 + device_callsign.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are printed even when empty, each escaped by sanitize.
    result += """callsign=${sanitize(callsign)}"""
    result += """device_callsign=${sanitize(device_callsign)}"""
    return result.joinToString(prefix = "Contact{", separator = ", ", postfix = "}")
  }

  fun copy(
    callsign: String = this.callsign,
    device_callsign: String = this.device_callsign,
    unknownFields: ByteString = this.unknownFields,
  ): Contact = Contact(callsign, device_callsign, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Contact> = object : ProtoAdapter<Contact>(
      FieldEncoding.LENGTH_DELIMITED, 
      Contact::class, 
      "type.googleapis.com/galdevel.Contact", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/atak.proto"
    ) {
      override fun encodedSize(value: Contact): Int {
        var size = value.unknownFields.size
        // An empty string adds nothing, matching encode; a callsign of "ab" adds 4 bytes: one tag
        // byte, one length byte and two bytes of text.
        if (value.callsign != "") size += STRING.encodedSizeWithTag(1, value.callsign)
        if (value.device_callsign != "") size += STRING.encodedSizeWithTag(2, value.device_callsign)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Contact) {
        if (value.callsign != "") STRING.encodeWithTag(writer, 1, value.callsign)
        if (value.device_callsign != "") STRING.encodeWithTag(writer, 2, value.device_callsign)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Contact) {
        // The reverse writer fills from the end, so unknown fields and tag 2 are written first and
        // come out after tag 1.
        writer.writeBytes(value.unknownFields)
        if (value.device_callsign != "") STRING.encodeWithTag(writer, 2, value.device_callsign)
        if (value.callsign != "") STRING.encodeWithTag(writer, 1, value.callsign)
      }

      override fun decode(reader: ProtoReader): Contact {
        var callsign: String = ""
        var device_callsign: String = ""
        // Absent tags leave the empty defaults, a repeated tag keeps its last value, and any other
        // tag is stored as an unknown field.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> callsign = STRING.decode(reader)
            2 -> device_callsign = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Contact(
          callsign = callsign,
          device_callsign = device_callsign,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; both callsigns stay in the redacted copy.
      override fun redact(value: Contact): Contact = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

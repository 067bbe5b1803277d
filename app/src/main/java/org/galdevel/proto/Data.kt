/*
 * Carries one payload with its port number, request and reply ids, and addressing fields, and
 * converts it to and from protobuf bytes through the companion's Wire ADAPTER. Eight fields follow
 * proto3 implicit presence: they are skipped on the wire when they hold their default, and a
 * decode that finds them absent restores that same default. The nullable bitfield instead uses
 * explicit presence, so null and 0 stay distinct across a round trip. encodedSize, both encode
 * overloads and decode all have to agree on the same tag numbers and wire types. Instances are
 * immutable, and changed copies come from copy because newBuilder throws.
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
 * A payload together with its port number and addressing metadata.
 */
public class Data(
  public val portnum: PortNum = PortNum.UNKNOWN_APP,
  public val payload: ByteString = ByteString.EMPTY,
  public val want_response: Boolean = false,
  public val dest: Int = 0,
  public val source: Int = 0,
  public val request_id: Int = 0,
  public val reply_id: Int = 0,
  public val emoji: Int = 0,
  public val bitfield: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Data, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists, so the constructor or copy must be used to set fields.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Data) return false
    if (unknownFields != other.unknownFields) return false
    if (portnum != other.portnum) return false
    if (payload != other.payload) return false
    if (want_response != other.want_response) return false
    if (dest != other.dest) return false
    if (source != other.source) return false
    if (request_id != other.request_id) return false
    if (reply_id != other.reply_id) return false
    if (emoji != other.emoji) return false
    if (bitfield != other.bitfield) return false
    return true
  }

  /**
   * The hash is cached in Message's hashCode field, and 0 marks it as not yet computed. A null
   * bitfield contributes 0, the same as bitfield = 0, so those two unequal values can share a
   * hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + portnum.hashCode()
      result = result * 37 + payload.hashCode()
      result = result * 37 + want_response.hashCode()
      result = result * 37 + dest.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + request_id.hashCode()
      result = result * 37 + reply_id.hashCode()
      result = result * 37 + emoji.hashCode()
      result = result * 37 + (bitfield?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """portnum=$portnum"""
    result += """payload=$payload"""
    result += """want_response=$want_response"""
    result += """dest=$dest"""
    result += """source=$source"""
    result += """request_id=$request_id"""
    result += """reply_id=$reply_id"""
    result += """emoji=$emoji"""
    // A null bitfield is left out of the text entirely, so "bitfield=0" appears only when the
    // field was explicitly set.
    if (bitfield != null) result += """bitfield=$bitfield"""
    return result.joinToString(prefix = "Data{", separator = ", ", postfix = "}")
  }

  public fun copy(
    portnum: PortNum = this.portnum,
    payload: ByteString = this.payload,
    want_response: Boolean = this.want_response,
    dest: Int = this.dest,
    source: Int = this.source,
    request_id: Int = this.request_id,
    reply_id: Int = this.reply_id,
    emoji: Int = this.emoji,
    bitfield: Int? = this.bitfield,
    unknownFields: ByteString = this.unknownFields,
  ): Data = Data(portnum, payload, want_response, dest, source, request_id, reply_id, emoji,
      bitfield, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Data> = object : ProtoAdapter<Data>(
      FieldEncoding.LENGTH_DELIMITED, 
      Data::class, 
      "type.googleapis.com/galdevel.Data",
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // This total must match what encode writes byte for byte, since Wire uses it for length
      // prefixes.
      override fun encodedSize(`value`: Data): Int {
        var size = value.unknownFields.size
        if (value.portnum != PortNum.UNKNOWN_APP) size +=
            PortNum.ADAPTER.encodedSizeWithTag(1, value.portnum)
        if (value.payload != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(2, value.payload)
        if (value.want_response != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.want_response)
        // FIXED32 always takes four bytes plus a one-byte tag, so any non-zero dest costs 5 bytes
        // whatever its size, unlike a varint.
        if (value.dest != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(4, value.dest)
        if (value.source != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(5, value.source)
        if (value.request_id != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(6,
            value.request_id)
        if (value.reply_id != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(7, value.reply_id)
        if (value.emoji != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(8, value.emoji)
        // There is no default check here, because in Wire a null value adds 0 bytes, while
        // bitfield = 0 adds a tag byte plus a one-byte varint, 2 bytes in all, so an explicit zero
        // still reaches the wire.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.bitfield)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Data) {
        if (value.portnum != PortNum.UNKNOWN_APP) PortNum.ADAPTER.encodeWithTag(writer, 1,
            value.portnum)
        if (value.payload != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
            value.payload)
        if (value.want_response != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.want_response)
        if (value.dest != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.dest)
        if (value.source != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 5, value.source)
        if (value.request_id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 6, value.request_id)
        if (value.reply_id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 7, value.reply_id)
        if (value.emoji != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 8, value.emoji)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.bitfield)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in descending tag order because the reverse writer prepends them.
      // unknownFields goes first so that it ends up last, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Data) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.bitfield)
        if (value.emoji != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 8, value.emoji)
        if (value.reply_id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 7, value.reply_id)
        if (value.request_id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 6, value.request_id)
        if (value.source != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 5, value.source)
        if (value.dest != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.dest)
        if (value.want_response != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.want_response)
        if (value.payload != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
            value.payload)
        if (value.portnum != PortNum.UNKNOWN_APP) PortNum.ADAPTER.encodeWithTag(writer, 1,
            value.portnum)
      }

      override fun decode(reader: ProtoReader): Data {
        var portnum: PortNum = PortNum.UNKNOWN_APP
        var payload: ByteString = ByteString.EMPTY
        var want_response: Boolean = false
        var dest: Int = 0
        var source: Int = 0
        var request_id: Int = 0
        var reply_id: Int = 0
        var emoji: Int = 0
        var bitfield: Int? = null
        // Each known tag overwrites its variable, so repeated tags keep the last value. Fields
        // that never appear stay at the defaults set just above, and bitfield stays null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that PortNum does not define is not dropped. It is stored as an
            // unknown varint under tag 1 and written back from unknownFields on re-encode. portnum
            // keeps UNKNOWN_APP, or whatever an earlier tag-1 occurrence set.
            1 -> try {
              portnum = PortNum.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> payload = ProtoAdapter.BYTES.decode(reader)
            3 -> want_response = ProtoAdapter.BOOL.decode(reader)
            4 -> dest = ProtoAdapter.FIXED32.decode(reader)
            5 -> source = ProtoAdapter.FIXED32.decode(reader)
            6 -> request_id = ProtoAdapter.FIXED32.decode(reader)
            7 -> reply_id = ProtoAdapter.FIXED32.decode(reader)
            8 -> emoji = ProtoAdapter.FIXED32.decode(reader)
            // Reading bitfield at all makes it non-null, even when the value read is 0, which is
            // how explicit presence is kept.
            9 -> bitfield = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Data(
          portnum = portnum,
          payload = payload,
          want_response = want_response,
          dest = dest,
          source = source,
          request_id = request_id,
          reply_id = reply_id,
          emoji = emoji,
          bitfield = bitfield,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only unknownFields, and payload and every id stay as they are, since no
      // field here is marked as sensitive.
      override fun redact(`value`: Data): Data = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

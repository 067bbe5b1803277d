/*
 * Models one mesh packet: four fixed or varint numbers, an optional nested Data payload, and any
 * other tags kept as raw bytes. ADAPTER sizes, writes and reads the fields under tags 1 to 5 and
 * leaves out zero numbers and a null payload. Size and the two encoders must all apply the same
 * skip rules, or the size would not match the bytes written. Values are immutable; copy derives
 * changed packets and redact strips the payload and the extra bytes.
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
 * A packet sent over the mesh, as FromRadio and ToRadio carry it.
 */
class MeshPacket(
  /**
   * The node number of the sender.
   */
  val from: Int = 0,
  /**
   * The node number of the receiver; 0xFFFFFFFF (-1 here) sends to every node.
   */
  val to: Int = 0,
  /**
   * The index of the channel the packet travels on.
   */
  val channel: Int = 0,
  /**
   * The payload with its port number.
   */
  val decoded: Data? = null,
  /**
   * The id of the packet; 0 means none.
   */
  val id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MeshPacket, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder type exists, so this always throws; derive changed packets with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MeshPacket) return false
    if (unknownFields != other.unknownFields) return false
    if (from != other.from) return false
    if (to != other.to) return false
    if (channel != other.channel) return false
    if (decoded != other.decoded) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited slot, with 0 meaning not yet computed; a hash that is
    // truly 0 is recomputed on each call. Every field is a val, so a cached value stays valid.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + from.hashCode()
      result = result * 37 + to.hashCode()
      result = result * 37 + channel.hashCode()
      result = result * 37 + (decoded?.hashCode() ?: 0)
      result = result * 37 + id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Number fields print even when 0, and as signed Ints, so a broadcast to shows as -1; decoded
    // appears only when present.
    result += """from=$from"""
    result += """to=$to"""
    result += """channel=$channel"""
    if (decoded != null) result += """decoded=$decoded"""
    result += """id=$id"""
    return result.joinToString(prefix = "MeshPacket{", separator = ", ", postfix = "}")
  }

  fun copy(
    from: Int = this.from,
    to: Int = this.to,
    channel: Int = this.channel,
    decoded: Data? = this.decoded,
    id: Int = this.id,
    unknownFields: ByteString = this.unknownFields,
  ): MeshPacket = MeshPacket(from, to, channel, decoded, id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MeshPacket> = object : ProtoAdapter<MeshPacket>(
      FieldEncoding.LENGTH_DELIMITED,
      MeshPacket::class,
      "type.googleapis.com/galdevel.MeshPacket",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: MeshPacket): Int {
        var size = value.unknownFields.size
        // FIXED32 always costs a 1-byte tag plus 4 bytes. For example, from=0x01020304, to=-1,
        // channel=3, no payload and id=0 give 5 + 5 + 2 + 0 + 0 = 12 bytes.
        if (value.from != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(1, value.from)
        if (value.to != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(2, value.to)
        // UINT32 is a varint, so channel 3 takes 1 byte after its tag, while a negative Int is
        // written as 5 bytes.
        if (value.channel != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.channel)
        // Not guarded: encodedSizeWithTag gives 0 for a null payload, and encodeWithTag writes
        // nothing for it.
        size += Data.ADAPTER.encodedSizeWithTag(4, value.decoded)
        if (value.id != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(5, value.id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MeshPacket) {
        if (value.from != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.from)
        // to=-1 is non-zero, so a broadcast is always written, as four 0xFF bytes.
        if (value.to != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 2, value.to)
        if (value.channel != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.channel)
        Data.ADAPTER.encodeWithTag(writer, 4, value.decoded)
        if (value.id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 5, value.id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: MeshPacket) {
        // This writer prepends, so fields go in from last to first and the bytes come out in the
        // same order as the forward encode: tags 1 to 5, then the extra bytes.
        writer.writeBytes(value.unknownFields)
        if (value.id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 5, value.id)
        Data.ADAPTER.encodeWithTag(writer, 4, value.decoded)
        if (value.channel != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.channel)
        if (value.to != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 2, value.to)
        if (value.from != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.from)
      }

      override fun decode(reader: ProtoReader): MeshPacket {
        // Absent tags leave these defaults in place, so a skipped zero field decodes back as 0 and
        // a missing payload as null.
        var from = 0
        var to = 0
        var channel = 0
        var decoded: Data? = null
        var id = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> from = ProtoAdapter.FIXED32.decode(reader)
            2 -> to = ProtoAdapter.FIXED32.decode(reader)
            3 -> channel = ProtoAdapter.UINT32.decode(reader)
            4 -> decoded = Data.ADAPTER.decode(reader)
            // If a tag repeats, the later value replaces the earlier one.
            5 -> id = ProtoAdapter.FIXED32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MeshPacket(
          from = from,
          to = to,
          channel = channel,
          decoded = decoded,
          id = id,
          unknownFields = unknownFields
        )
      }

      // from, to, channel and id are kept as they are; only the payload goes through Data's
      // redact, and the extra bytes are dropped.
      override fun redact(`value`: MeshPacket): MeshPacket = value.copy(
        decoded = value.decoded?.let(Data.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds one neighbouring node's node_id, snr, last reception time and broadcast interval as an
 * immutable proto3 message, with ADAPTER as its Wire codec. Each encode path leaves out fields
 * still at their defaults. Decode restores those defaults for absent tags and keeps unrecognised
 * tags in unknownFields for re-encoding. encodedSize, both encode overloads and decode must agree
 * field for field, so a new field has to be added to all four.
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
 * Represents a single neighboring node in the mesh
 */
class Neighbor(
  /**
   * Node ID of neighbor
   */
  val node_id: Int = 0,
  /**
   * SNR of last heard message
   */
  val snr: Float = 0F,
  /**
   * Reception time of last message from this node
   */
  val last_rx_time: Int = 0,
  /**
   * Broadcast interval of the represented node (in seconds)
   */
  val node_broadcast_interval_secs: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Neighbor, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to derive a changed Neighbor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Neighbor) return false
    if (unknownFields != other.unknownFields) return false
    if (node_id != other.node_id) return false
    if (snr != other.snr) return false
    if (last_rx_time != other.last_rx_time) return false
    if (node_broadcast_interval_secs != other.node_broadcast_interval_secs) return false
    return true
  }

  /**
   * Computed once into the base class's hashCode slot, where 0 means not yet computed, by mixing
   * unknownFields and then each field with a multiplier of 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + node_id.hashCode()
      result = result * 37 + snr.hashCode()
      result = result * 37 + last_rx_time.hashCode()
      result = result * 37 + node_broadcast_interval_secs.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """node_id=$node_id"""
    result += """snr=$snr"""
    result += """last_rx_time=$last_rx_time"""
    result += """node_broadcast_interval_secs=$node_broadcast_interval_secs"""
    return result.joinToString(prefix = "Neighbor{", separator = ", ", postfix = "}")
  }

  fun copy(
    node_id: Int = this.node_id,
    snr: Float = this.snr,
    last_rx_time: Int = this.last_rx_time,
    node_broadcast_interval_secs: Int = this.node_broadcast_interval_secs,
    unknownFields: ByteString = this.unknownFields
  ): Neighbor = Neighbor(node_id, snr, last_rx_time, node_broadcast_interval_secs, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Neighbor> = object : ProtoAdapter<Neighbor>(
      FieldEncoding.LENGTH_DELIMITED, 
      Neighbor::class, 
      "type.googleapis.com/galdevel.Neighbor", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(value: Neighbor): Int {
        var size = value.unknownFields.size
        if (value.node_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.node_id)
        // Float.equals compares bit patterns, so -0f counts as set and is written, and so is NaN;
        // only positive zero is omitted. A set snr costs one key byte plus a fixed 4 bytes.
        if (!value.snr.equals(0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.snr)
        // FIXED32 means any non-zero last_rx_time takes a key byte plus exactly 4 bytes. The
        // UINT32 fields vary with magnitude, so node_broadcast_interval_secs = 60 takes 1 + 1 = 2
        // bytes.
        if (value.last_rx_time != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(3, value.last_rx_time)
        if (value.node_broadcast_interval_secs != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.node_broadcast_interval_secs)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Neighbor) {
        if (value.node_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_id)
        if (!value.snr.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.snr)
        if (value.last_rx_time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 3, value.last_rx_time)
        if (value.node_broadcast_interval_secs != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.node_broadcast_interval_secs)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the unknown bytes come first and tag 1 last;
      // this yields the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Neighbor) {
        writer.writeBytes(value.unknownFields)
        if (value.node_broadcast_interval_secs != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.node_broadcast_interval_secs)
        if (value.last_rx_time != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 3, value.last_rx_time)
        if (!value.snr.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.snr)
        if (value.node_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_id)
      }

      // Absent tags leave the defaults, and a repeated tag overwrites the earlier value, so the
      // last one read wins. Any tag other than 1 to 4 is kept verbatim in the unknownFields that
      // forEachTag returns.
      override fun decode(reader: ProtoReader): Neighbor {
        var node_id = 0
        var snr = 0f
        var last_rx_time = 0
        var node_broadcast_interval_secs = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> node_id = ProtoAdapter.UINT32.decode(reader)
            2 -> snr = ProtoAdapter.FLOAT.decode(reader)
            3 -> last_rx_time = ProtoAdapter.FIXED32.decode(reader)
            4 -> node_broadcast_interval_secs = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Neighbor(
          node_id = node_id,
          snr = snr,
          last_rx_time = last_rx_time,
          node_broadcast_interval_secs = node_broadcast_interval_secs,
          unknownFields = unknownFields
        )
      }

      // Clears only the retained unknown bytes; node_id, snr and the timing values pass through
      // unchanged.
      override fun redact(value: Neighbor): Neighbor = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

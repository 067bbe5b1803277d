/*
 * Holds four integer fields as an immutable proto3 message, with a companion ProtoAdapter that
 * measures, writes, reads and redacts it. Any field equal to zero is left off the wire, and decode
 * starts each field at zero, so a zero field and an absent field read back the same. Tags the
 * decoder does not know are kept as raw bytes in unknownFields and written back on encode, so a
 * round trip keeps them.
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

class QueueStatus(
  val res: Int = 0,
  val free: Int = 0,
  val maxlen: Int = 0,
  val mesh_packet_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<QueueStatus, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, because the Nothing builder type means there is no builder; make changed
   * instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueueStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (res != other.res) return false
    if (free != other.free) return false
    if (maxlen != other.maxlen) return false
    if (mesh_packet_id != other.mesh_packet_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where zero means not yet computed; all fields
    // are val, so the cache stays valid, and a hash that happens to be zero is simply recomputed
    // on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + res.hashCode()
      result = result * 37 + free.hashCode()
      result = result * 37 + maxlen.hashCode()
      result = result * 37 + mesh_packet_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """res=$res"""
    result += """free=$free"""
    result += """maxlen=$maxlen"""
    result += """mesh_packet_id=$mesh_packet_id"""
    return result.joinToString(prefix = "QueueStatus{", separator = ", ", postfix = "}")
  }

  fun copy(
    res: Int = this.res,
    free: Int = this.free,
    maxlen: Int = this.maxlen,
    mesh_packet_id: Int = this.mesh_packet_id,
    unknownFields: ByteString = this.unknownFields,
  ): QueueStatus = QueueStatus(res, free, maxlen, mesh_packet_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueueStatus> = object : ProtoAdapter<QueueStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueueStatus::class, 
      "type.googleapis.com/galdevel.QueueStatus",
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // This must add up to exactly the bytes encode writes, using the same zero checks; for
      // example, free=3 alone costs one tag byte plus one varint byte, giving 2.
      override fun encodedSize(`value`: QueueStatus): Int {
        var size = value.unknownFields.size
        // res goes through INT32, so a negative value is sign-extended to a 10-byte varint, while
        // the UINT32 fields treat a negative Int as a large unsigned value of at most 5 bytes.
        if (value.res != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.res)
        if (value.free != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.free)
        if (value.maxlen != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.maxlen)
        if (value.mesh_packet_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mesh_packet_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: QueueStatus) {
        if (value.res != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.res)
        if (value.free != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.free)
        if (value.maxlen != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.maxlen)
        if (value.mesh_packet_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mesh_packet_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes come first and fields
      // run last to first, which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: QueueStatus) {
        writer.writeBytes(value.unknownFields)
        if (value.mesh_packet_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mesh_packet_id)
        if (value.maxlen != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.maxlen)
        if (value.free != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.free)
        if (value.res != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.res)
      }

      override fun decode(reader: ProtoReader): QueueStatus {
        var res = 0
        var free = 0
        var maxlen = 0
        var mesh_packet_id = 0
        // forEachTag runs the block once per tag until the message ends and returns the unknown
        // bytes it gathered; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> res = ProtoAdapter.INT32.decode(reader)
            2 -> free = ProtoAdapter.UINT32.decode(reader)
            3 -> maxlen = ProtoAdapter.UINT32.decode(reader)
            4 -> mesh_packet_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueueStatus(
          res = res,
          free = free,
          maxlen = maxlen,
          mesh_packet_id = mesh_packet_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the four integer fields are kept as they are.
      override fun redact(`value`: QueueStatus): QueueStatus = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

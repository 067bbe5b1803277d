/*
 * Wraps one optional NetworkConnectionStatus as field 1, where null means the field is absent on
 * the wire. ADAPTER encodes the nested value through NetworkConnectionStatus.ADAPTER with tag 1
 * and appends any unknown fields. Decode fills status from tag 1 and keeps every other tag as an
 * unknown field. Equality and the cached hash cover both status and unknownFields, and redact
 * clears unknown fields while handing the nested value to its own adapter.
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

class EthernetConnectionStatus(
  val status: NetworkConnectionStatus?,
  unknownFields: ByteString
) : Message<EthernetConnectionStatus, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EthernetConnectionStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds the cached value, with 0 meaning not yet computed, so a hash that truly
    // comes out as 0 is recomputed on each call. Example: unknown fields with hash h and a null
    // status give h*37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (status != null) result += """status=$status"""
    return result.joinToString(prefix = "EthernetConnectionStatus{", separator = ", ", postfix = "}")
  }

  fun copy(
    status: NetworkConnectionStatus?,
    unknownFields: ByteString
  ): EthernetConnectionStatus = EthernetConnectionStatus(
    status = status,
    unknownFields = unknownFields
  )

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EthernetConnectionStatus> = object :
        ProtoAdapter<EthernetConnectionStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      EthernetConnectionStatus::class, 
      "type.googleapis.com/galdevel.EthernetConnectionStatus", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/connection_status.proto"
    ) {
      override fun encodedSize(`value`: EthernetConnectionStatus): Int {
        var size = value.unknownFields.size
        // This must add up to exactly what encode writes, since an enclosing message uses this
        // size as its length prefix.
        if (value.status != null) size += NetworkConnectionStatus.ADAPTER.encodedSizeWithTag(1, value.status)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EthernetConnectionStatus) {
        if (value.status != null) NetworkConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: EthernetConnectionStatus) {
        // The reverse writer fills its buffer from the end, so unknown fields go first here to
        // land last in the output, matching the forward encode byte for byte.
        writer.writeBytes(value.unknownFields)
        if (value.status != null) NetworkConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      override fun decode(reader: ProtoReader): EthernetConnectionStatus {
        var status: NetworkConnectionStatus? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            // If tag 1 appears more than once, the later value replaces the earlier one instead of
            // being merged with it.
            1 -> status = NetworkConnectionStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EthernetConnectionStatus(
          status = status,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      override fun redact(`value`: EthernetConnectionStatus): EthernetConnectionStatus = value.copy(
        status = value.status?.let(NetworkConnectionStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

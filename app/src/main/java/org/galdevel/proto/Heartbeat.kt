/*
 * Defines a proto3 message holding a single unsigned 32-bit nonce, together with the Wire adapter
 * that sizes, writes, reads and redacts it. Decoding fills a local, keeps any unrecognised tags as
 * raw bytes and builds an immutable instance. Encoding writes the nonce only when it is non-zero
 * and then replays those kept bytes, so unknown fields survive a round trip.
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

public class Heartbeat(
  public val nonce: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Heartbeat, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Heartbeat) return false
    if (unknownFields != other.unknownFields) return false
    if (nonce != other.nonce) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a message whose
   * hash really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nonce.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "nonce=$nonce"
    return result.joinToString(prefix = "Heartbeat{", separator = ", ", postfix = "}")
  }

  public fun copy(nonce: Int = this.nonce, unknownFields: ByteString = this.unknownFields): Heartbeat =
      Heartbeat(nonce, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Heartbeat> = object : ProtoAdapter<Heartbeat>(
      FieldEncoding.LENGTH_DELIMITED, 
      Heartbeat::class, 
      "type.googleapis.com/galdevel.Heartbeat",
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(value: Heartbeat): Int {
        var size = value.unknownFields.size
        // Proto3 leaves a zero scalar off the wire. For nonce 300 the size is one key byte plus a
        // two-byte varint, 3 bytes in all.
        if (value.nonce != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.nonce)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Heartbeat) {
        if (value.nonce != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.nonce)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to produce
      // the same byte order as the forward encoder: nonce first, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: Heartbeat) {
        writer.writeBytes(value.unknownFields)
        if (value.nonce != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.nonce)
      }

      @Suppress("DEPRECATION", "LongMethod", "CyclomaticComplexMethod")
      override fun decode(reader: ProtoReader): Heartbeat {
        var nonce: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one wins, and values
            // above Int.MAX_VALUE arrive as negative Ints.
            1 -> nonce = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Heartbeat(
          nonce = nonce,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; the nonce is kept.
      override fun redact(value: Heartbeat): Heartbeat = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

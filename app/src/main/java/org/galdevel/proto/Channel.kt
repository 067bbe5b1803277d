/*
 * Models one channel-table entry as an immutable Wire proto3 message and converts it to and from
 * bytes through the companion ADAPTER. The adapter's encode, encodedSize and decode must agree on
 * field numbers: 1 is index as a uint32 varint, and 2 is settings as a nested length-delimited
 * message. Tags the decoder does not know are kept verbatim in unknownFields and written after the
 * known fields, so a round trip keeps them.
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
 * One channel of the radio, as reported in FromRadio.
 */
class Channel(
  /**
   * The position of this channel in the channel table.
   */
  val index: Int = 0,
  val settings: ChannelSettings? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Channel, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so any call throws; build a changed channel with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Channel) return false
    // Unknown bytes count toward equality, so two channels with the same index and settings but
    // different unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (index != other.index) return false
    if (settings != other.settings) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really is 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + (settings?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """index=$index"""
    if (settings != null) result += """settings=$settings"""
    return result.joinToString(prefix = "Channel{", separator = ", ", postfix = "}")
  }

  fun copy(
    index: Int = this.index,
    settings: ChannelSettings? = this.settings,
    unknownFields: ByteString = this.unknownFields,
  ): Channel = Channel(index, settings, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Channel> = object : ProtoAdapter<Channel>(
      FieldEncoding.LENGTH_DELIMITED,
      Channel::class,
      "type.googleapis.com/galdevel.Channel",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(`value`: Channel): Int {
        var size = value.unknownFields.size
        // Zero is the proto3 default and is left out entirely; index 3 costs 2 bytes, tag byte
        // 0x08 plus varint 0x03.
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.index)
        size += ChannelSettings.ADAPTER.encodedSizeWithTag(2, value.settings)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Channel) {
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.index)
        ChannelSettings.ADAPTER.encodeWithTag(writer, 2, value.settings)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse order to come
      // out as index, settings, unknown bytes, the same order the forward encode writes.
      override fun encode(writer: ReverseProtoWriter, `value`: Channel) {
        writer.writeBytes(value.unknownFields)
        ChannelSettings.ADAPTER.encodeWithTag(writer, 2, value.settings)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.index)
      }

      override fun decode(reader: ProtoReader): Channel {
        var index: Int = 0
        var settings: ChannelSettings? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> index = ProtoAdapter.UINT32.decode(reader)
            // A repeated tag 2 replaces an earlier settings value rather than merging with it, so
            // the last one read wins.
            2 -> settings = ChannelSettings.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Channel(index = index, settings = settings, unknownFields = unknownFields)
      }

      // Keeps index, redacts settings through its own adapter and drops all unknown bytes.
      override fun redact(`value`: Channel): Channel = value.copy(
        settings = value.settings?.let(ChannelSettings.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Holds node filter settings as an immutable proto3 message and converts them to and from wire
 * bytes through the companion ADAPTER. Each property has a fixed tag from 1 to 7. encodedSize and
 * both encoders skip any field still at its default (false, 0 or ""), so a default instance
 * encodes to its unknown bytes alone. decode rebuilds an instance from the tags it reads and keeps
 * unread tags as unknownFields, which the encoders write back out. Equality, hashing and copy all
 * take unknownFields into account.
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

/**
 * Node filter settings
 */
public class NodeFilter(
  public val unknown_switch: Boolean = false,
  public val offline_switch: Boolean = false,
  public val public_key_switch: Boolean = false,
  public val hops_away: Int = 0,
  public val position_switch: Boolean = false,
  /**
   * node name filter
   */
  public val node_name: String = "",
  /**
   * channel filter
   */
  public val channel: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NodeFilter, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Equal only when every property and the retained unknownFields bytes match, so a decoded
   * message carrying extra tags differs from one built directly with the same values.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NodeFilter) return false
    if (unknownFields != other.unknownFields) return false
    if (unknown_switch != other.unknown_switch) return false
    if (offline_switch != other.offline_switch) return false
    if (public_key_switch != other.public_key_switch) return false
    if (hops_away != other.hops_away) return false
    if (position_switch != other.position_switch) return false
    if (node_name != other.node_name) return false
    if (channel != other.channel) return false
    return true
  }

  /**
   * Seeds with the unknownFields hash, then folds in each property in declaration order using a
   * multiplier of 37, and caches the result in the base class.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means no hash has been computed yet, so a message whose hash really is 0 is recomputed
    // on every call; caching holds because every property is a val.
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + unknown_switch.hashCode()
    result = result * 37 + offline_switch.hashCode()
    result = result * 37 + public_key_switch.hashCode()
    result = result * 37 + hops_away.hashCode()
    result = result * 37 + position_switch.hashCode()
    result = result * 37 + node_name.hashCode()
    result = result * 37 + channel.hashCode()
    super.hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """unknown_switch=$unknown_switch"""
    result += """offline_switch=$offline_switch"""
    result += """public_key_switch=$public_key_switch"""
    result += """hops_away=$hops_away"""
    result += """position_switch=$position_switch"""
    result += """node_name=${sanitize(node_name)}"""
    result += """channel=$channel"""
    return result.joinToString(prefix = "NodeFilter{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance with the named fields replaced; unknownFields carries over unless passed
   * in, which is how redact clears it.
   */
  public fun copy(
    unknown_switch: Boolean = this.unknown_switch,
    offline_switch: Boolean = this.offline_switch,
    public_key_switch: Boolean = this.public_key_switch,
    hops_away: Int = this.hops_away,
    position_switch: Boolean = this.position_switch,
    node_name: String = this.node_name,
    channel: Int = this.channel,
    unknownFields: ByteString = this.unknownFields,
  ): NodeFilter = NodeFilter(unknown_switch, offline_switch, public_key_switch, hops_away,
      position_switch, node_name, channel, unknownFields)

  /**
   * ADAPTER is the one passed to the Message constructor, so every encode, decode, size and redact
   * call for this class goes through it.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NodeFilter> = object :
        ProtoAdapter<NodeFilter>(
      FieldEncoding.LENGTH_DELIMITED, 
      NodeFilter::class, 
      "type.googleapis.com/galdevel.NodeFilter", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/device_ui.proto"
    ) {
      // Must agree byte for byte with both encode methods. For example, unknown_switch=true adds 2
      // bytes (key plus a one-byte varint), and node_name "abc" adds 5 (key, length 1, three
      // bytes).
      public override fun encodedSize(`value`: NodeFilter): Int {
        var size = value.unknownFields.size
        if (value.unknown_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.unknown_switch)
        if (value.offline_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.offline_switch)
        if (value.public_key_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.public_key_switch)
        // INT32 is a varint, so hops_away=3 costs 2 bytes with its key, while a negative value is
        // sign-extended to 10 bytes plus the key.
        if (value.hops_away != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.hops_away)
        if (value.position_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.position_switch)
        if (value.node_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.node_name)
        if (value.channel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.channel)
        return size
      }

      // Writes the set fields in ascending tag order and then appends the unknown bytes; an
      // omitted default comes back as the same default on decode.
      public override fun encode(writer: ProtoWriter, `value`: NodeFilter) {
        if (value.unknown_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.unknown_switch)
        if (value.offline_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.offline_switch)
        if (value.public_key_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.public_key_switch)
        if (value.hops_away != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.hops_away)
        if (value.position_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.position_switch)
        if (value.node_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.node_name)
        if (value.channel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.channel)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backward. Steps run in the opposite order
      // to the forward encoder so that the bytes come out in the same layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: NodeFilter) {
        writer.writeBytes(value.unknownFields)
        if (value.channel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.channel)
        if (value.node_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.node_name)
        if (value.position_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.position_switch)
        if (value.hops_away != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.hops_away)
        if (value.public_key_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.public_key_switch)
        if (value.offline_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.offline_switch)
        if (value.unknown_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.unknown_switch)
      }

      // Every local starts at its proto3 default, so missing tags decode to false, 0 or ""; a
      // repeated tag overwrites the earlier value.
      public override fun decode(reader: ProtoReader): NodeFilter {
        var unknown_switch: Boolean = false
        var offline_switch: Boolean = false
        var public_key_switch: Boolean = false
        var hops_away: Int = 0
        var position_switch: Boolean = false
        var node_name: String = ""
        var channel: Int = 0
        // forEachTag returns the bytes of every tag that went to readUnknownField; these become
        // the instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> unknown_switch = ProtoAdapter.BOOL.decode(reader)
            2 -> offline_switch = ProtoAdapter.BOOL.decode(reader)
            3 -> public_key_switch = ProtoAdapter.BOOL.decode(reader)
            4 -> hops_away = ProtoAdapter.INT32.decode(reader)
            5 -> position_switch = ProtoAdapter.BOOL.decode(reader)
            6 -> node_name = ProtoAdapter.STRING.decode(reader)
            7 -> channel = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NodeFilter(
          unknown_switch = unknown_switch,
          offline_switch = offline_switch,
          public_key_switch = public_key_switch,
          hops_away = hops_away,
          position_switch = position_switch,
          node_name = node_name,
          channel = channel,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; all seven declared properties stay as they are.
      public override fun redact(`value`: NodeFilter): NodeFilter = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

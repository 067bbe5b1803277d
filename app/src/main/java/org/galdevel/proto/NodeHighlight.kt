/*
 * Holds the highlight settings for one node as an immutable proto3 message, with four boolean
 * switches on tags 1 to 4 and a name on tag 5. The companion ADAPTER sizes, encodes and decodes
 * it. Default values are left off the wire, and tags it does not know are kept in unknownFields so
 * that they survive a decode and encode round trip.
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
 * Highlighted node
 */
public class NodeHighlight(
  public val chat_switch: Boolean = false,
  public val position_switch: Boolean = false,
  public val telemetry_switch: Boolean = false,
  public val iaq_switch: Boolean = false,
  public val node_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NodeHighlight, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Compares unknownFields first, then the five properties. Two highlights with the same switches
   * but different retained unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NodeHighlight) return false
    if (unknownFields != other.unknownFields) return false
    if (chat_switch != other.chat_switch) return false
    if (position_switch != other.position_switch) return false
    if (telemetry_switch != other.telemetry_switch) return false
    if (iaq_switch != other.iaq_switch) return false
    if (node_name != other.node_name) return false
    return true
  }

  /**
   * The hash is cached in the base class after the first call. It starts from unknownFields and
   * adds each property with a multiplier of 37.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    // A stored 0 is read as "not computed", so it is the only value that gets recomputed each
    // time.
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + chat_switch.hashCode()
    result = result * 37 + position_switch.hashCode()
    result = result * 37 + telemetry_switch.hashCode()
    result = result * 37 + iaq_switch.hashCode()
    result = result * 37 + node_name.hashCode()
    super.hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """chat_switch=$chat_switch"""
    result += """position_switch=$position_switch"""
    result += """telemetry_switch=$telemetry_switch"""
    result += """iaq_switch=$iaq_switch"""
    // Only node_name goes through sanitize; the switches are printed as raw true or false.
    result += """node_name=${sanitize(node_name)}"""
    return result.joinToString(prefix = "NodeHighlight{", separator = ", ", postfix = "}")
  }

  /**
   * Defaults to the current values, so copy() with no arguments gives an equal instance that keeps
   * the same unknownFields.
   */
  public fun copy(
    chat_switch: Boolean = this.chat_switch,
    position_switch: Boolean = this.position_switch,
    telemetry_switch: Boolean = this.telemetry_switch,
    iaq_switch: Boolean = this.iaq_switch,
    node_name: String = this.node_name,
    unknownFields: ByteString = this.unknownFields,
  ): NodeHighlight = NodeHighlight(chat_switch, position_switch, telemetry_switch, iaq_switch,
      node_name, unknownFields)

  /**
   * This adapter is handed to the Message constructor and is the only path for wire conversion of
   * this class.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NodeHighlight> = object :
        ProtoAdapter<NodeHighlight>(
      FieldEncoding.LENGTH_DELIMITED, 
      NodeHighlight::class, 
      "type.googleapis.com/galdevel.NodeHighlight", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/device_ui.proto"
    ) {
      // Starts from the size of the unknown bytes and adds 2 for each switch that is true, because
      // both the key and the value take one byte.
      public override fun encodedSize(`value`: NodeHighlight): Int {
        var size = value.unknownFields.size
        if (value.chat_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.chat_switch)
        if (value.position_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.position_switch)
        if (value.telemetry_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.telemetry_switch)
        if (value.iaq_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.iaq_switch)
        // node_name costs one key byte, a varint length and its UTF-8 bytes, and nothing when
        // empty. For example, "ab" costs 4 bytes.
        if (value.node_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.node_name)
        return size
      }

      // Emits tags 1 to 5 in order, skipping false switches and an empty name, and then appends
      // unknownFields unchanged.
      public override fun encode(writer: ProtoWriter, `value`: NodeHighlight) {
        if (value.chat_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.chat_switch)
        if (value.position_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.position_switch)
        if (value.telemetry_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.telemetry_switch)
        if (value.iaq_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.iaq_switch)
        if (value.node_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.node_name)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in the reverse order of the forward encoder because the reverse writer prepends,
      // which leaves the same final byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: NodeHighlight) {
        writer.writeBytes(value.unknownFields)
        if (value.node_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.node_name)
        if (value.iaq_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.iaq_switch)
        if (value.telemetry_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.telemetry_switch)
        if (value.position_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.position_switch)
        if (value.chat_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.chat_switch)
      }

      // Fields absent from the input keep these defaults. If a tag appears twice, the last value
      // wins.
      public override fun decode(reader: ProtoReader): NodeHighlight {
        var chat_switch: Boolean = false
        var position_switch: Boolean = false
        var telemetry_switch: Boolean = false
        var iaq_switch: Boolean = false
        var node_name: String = ""
        // Any tag other than 1 to 5 is read by readUnknownField and collected into the returned
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> chat_switch = ProtoAdapter.BOOL.decode(reader)
            2 -> position_switch = ProtoAdapter.BOOL.decode(reader)
            3 -> telemetry_switch = ProtoAdapter.BOOL.decode(reader)
            4 -> iaq_switch = ProtoAdapter.BOOL.decode(reader)
            5 -> node_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NodeHighlight(
          chat_switch = chat_switch,
          position_switch = position_switch,
          telemetry_switch = telemetry_switch,
          iaq_switch = iaq_switch,
          node_name = node_name,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips unknownFields; the switches and node_name pass through unchanged.
      public override fun redact(`value`: NodeHighlight): NodeHighlight = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

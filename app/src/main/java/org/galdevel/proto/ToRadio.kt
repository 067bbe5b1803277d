/*
 * Defines a protocol-buffer message for the client-to-radio direction that carries at most one of
 * six payloads, plus any unrecognized fields. The constructor enforces that single-payload rule.
 * The companion adapter sizes, writes, reads and redacts instances, field by field, in tag order.
 * Decoded tags that the adapter does not know are kept as raw bytes and written back out when the
 * message is encoded again, so they survive a round trip.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Message sent from the client to the radio. At most one of its fields may be set.
 */
 class ToRadio(
  /**
   * Sends a packet to the radio.
   */
  val packet: MeshPacket? = null,
  /**
   * Begins the process of connecting to the radio and loading the configuration.
   */
  val want_config_id: Int? = null,
  /**
   * Tells the radio we are finished talking with it for now.
   */
  val disconnect: Boolean? = null,
  /**
   * XModem transfer packet.
   */
  val xmodemPacket: XModem? = null,
  val mqttClientProxyMessage: MqttClientProxyMessage? = null,
  val heartbeat: Heartbeat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ToRadio, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every construction runs this check, including copy and decode, so building a message with two
   * payloads throws IllegalArgumentException.
   */
  init {
    require(countNonNull(packet, want_config_id, disconnect, xmodemPacket, mqttClientProxyMessage, heartbeat)
        <= 1) {
      "At most one of packet, want_config_id, disconnect, xmodemPacket, mqttClientProxyMessage, heartbeat may be non-null"
    }
  }

  /**
   * Changes go through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ToRadio) return false
    // Unknown fields take part in equality, so two messages with the same payload but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (packet != other.packet) return false
    if (want_config_id != other.want_config_id) return false
    if (disconnect != other.disconnect) return false
    if (xmodemPacket != other.xmodemPacket) return false
    if (mqttClientProxyMessage != other.mqttClientProxyMessage) return false
    if (heartbeat != other.heartbeat) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored value of zero means the hash has not been computed yet, so a message whose real
    // hash is zero recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, which
      // makes the field order matter; a null field adds zero.
      result = result * 37 + (packet?.hashCode() ?: 0)
      result = result * 37 + (want_config_id?.hashCode() ?: 0)
      result = result * 37 + (disconnect?.hashCode() ?: 0)
      result = result * 37 + (xmodemPacket?.hashCode() ?: 0)
      result = result * 37 + (mqttClientProxyMessage?.hashCode() ?: 0)
      result = result * 37 + (heartbeat?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only fields that are set are listed, so a message holding only disconnect = true prints as
    // ToRadio{disconnect=true}; unknown fields are never shown.
    val result = mutableListOf<String>()
    if (packet != null) result += """packet=$packet"""
    if (want_config_id != null) result += """want_config_id=$want_config_id"""
    if (disconnect != null) result += """disconnect=$disconnect"""
    if (xmodemPacket != null) result += """xmodemPacket=$xmodemPacket"""
    if (mqttClientProxyMessage != null) result += """mqttClientProxyMessage=$mqttClientProxyMessage"""
    if (heartbeat != null) result += """heartbeat=$heartbeat"""
    return result.joinToString(prefix = "ToRadio{", separator = ", ", postfix = "}")
  }

  /**
   * Replacing one payload does not clear the others: copy(disconnect = true) on a message that
   * already has a packet fails the constructor's check unless packet = null is passed too.
   */
  fun copy(
    packet: MeshPacket? = this.packet,
    want_config_id: Int? = this.want_config_id,
    disconnect: Boolean? = this.disconnect,
    xmodemPacket: XModem? = this.xmodemPacket,
    mqttClientProxyMessage: MqttClientProxyMessage? = this.mqttClientProxyMessage,
    heartbeat: Heartbeat? = this.heartbeat,
    unknownFields: ByteString = this.unknownFields,
  ): ToRadio = ToRadio(packet, want_config_id, disconnect, xmodemPacket, mqttClientProxyMessage, heartbeat,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ToRadio> = object : ProtoAdapter<ToRadio>(
      FieldEncoding.LENGTH_DELIMITED, 
      ToRadio::class, 
      "type.googleapis.com/galdevel.ToRadio", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      // Each encodedSizeWithTag call contributes zero for a null field, so the total is the set
      // payload's tagged size plus the length of the preserved unknown bytes.
      override fun encodedSize(value: ToRadio): Int {
        var size = value.unknownFields.size
        size += MeshPacket.ADAPTER.encodedSizeWithTag(1, value.packet)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.want_config_id)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.disconnect)
        size += XModem.ADAPTER.encodedSizeWithTag(5, value.xmodemPacket)
        size += MqttClientProxyMessage.ADAPTER.encodedSizeWithTag(6, value.mqttClientProxyMessage)
        size += Heartbeat.ADAPTER.encodedSizeWithTag(7, value.heartbeat)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are written last.
      override fun encode(writer: ProtoWriter, value: ToRadio) {
        MeshPacket.ADAPTER.encodeWithTag(writer, 1, value.packet)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.want_config_id)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.disconnect)
        XModem.ADAPTER.encodeWithTag(writer, 5, value.xmodemPacket)
        MqttClientProxyMessage.ADAPTER.encodeWithTag(writer, 6, value.mqttClientProxyMessage)
        Heartbeat.ADAPTER.encodeWithTag(writer, 7, value.heartbeat)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer puts its output together from the end backwards, so this sequence is
      // the mirror of the forward encode and yields the same byte order.
      override fun encode(writer: ReverseProtoWriter, value: ToRadio) {
        writer.writeBytes(value.unknownFields)
        Heartbeat.ADAPTER.encodeWithTag(writer, 7, value.heartbeat)
        MqttClientProxyMessage.ADAPTER.encodeWithTag(writer, 6, value.mqttClientProxyMessage)
        XModem.ADAPTER.encodeWithTag(writer, 5, value.xmodemPacket)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.disconnect)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.want_config_id)
        MeshPacket.ADAPTER.encodeWithTag(writer, 1, value.packet)
      }

      override fun decode(reader: ProtoReader): ToRadio {
        var packet: MeshPacket? = null
        // UINT32 is read into a signed Int, so wire values above Int.MAX_VALUE come out negative;
        // 4294967295 arrives as -1.
        var want_config_id: Int? = null
        var disconnect: Boolean? = null
        var xmodemPacket: XModem? = null
        var mqttClientProxyMessage: MqttClientProxyMessage? = null
        var heartbeat: Heartbeat? = null
        // forEachTag collects the bytes read by readUnknownField and returns them, which is how
        // unrecognized tags reach unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later value overwrites the earlier one.
            1 -> packet = MeshPacket.ADAPTER.decode(reader)
            3 -> want_config_id = ProtoAdapter.UINT32.decode(reader)
            4 -> disconnect = ProtoAdapter.BOOL.decode(reader)
            5 -> xmodemPacket = XModem.ADAPTER.decode(reader)
            6 -> mqttClientProxyMessage = MqttClientProxyMessage.ADAPTER.decode(reader)
            7 -> heartbeat = Heartbeat.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input that sets two different payload tags reaches this constructor with two non-null
        // fields and fails its check, so decode throws on such input.
        return ToRadio(
          packet = packet,
          want_config_id = want_config_id,
          disconnect = disconnect,
          xmodemPacket = xmodemPacket,
          mqttClientProxyMessage = mqttClientProxyMessage,
          heartbeat = heartbeat,
          unknownFields = unknownFields
        )
      }

      // Nested messages go through their own adapters' redact, while the scalar want_config_id and
      // disconnect are kept as they are, and the preserved unknown bytes are dropped.
      override fun redact(value: ToRadio): ToRadio = value.copy(
        packet = value.packet?.let(MeshPacket.ADAPTER::redact),
        xmodemPacket = value.xmodemPacket?.let(XModem.ADAPTER::redact),
        mqttClientProxyMessage = value.mqttClientProxyMessage?.let(MqttClientProxyMessage.ADAPTER::redact),
        heartbeat = value.heartbeat?.let(Heartbeat.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

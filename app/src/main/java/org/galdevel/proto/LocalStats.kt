/*
 * Holds one node's local radio, packet and heap counters as an immutable protobuf message, and
 * converts it to and from proto3 wire bytes through the companion ADAPTER. The adapter's
 * encodedSize and its two encode methods use the same rule: a field equal to its zero default is
 * skipped, so decoding that output gives zero for it again. Tags the decoder does not recognize
 * are kept as raw bytes in unknownFields, written back out by both encoders and dropped only by
 * redact. Instances are compared, hashed and printed field by field, and changed only through
 * copy.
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
 * Every field defaults to zero, so decoding an empty byte sequence gives a value whose known
 * fields all equal those of LocalStats(). Each Int field except noise_floor is a uint32 on the
 * wire, so a count above Int.MAX_VALUE is held here as a negative Int. unknownFields carries the
 * raw bytes of tags this class does not know.
 */
public class LocalStats(
  /**
   * How long the device has been running since the last reboot (in seconds)
   */
  public val uptime_seconds: Int = 0,
  /**
   * Channel utilization in percent.
   */
  public val channel_utilization: Float = 0f,
  /**
   * Percent of total airtime this node has used for all sent traffic.
   */
  public val air_util_tx: Float = 0f,
  /**
   * Number of packets sent to the mesh
   */
  public val num_packets_tx: Int = 0,
  /**
   * Number of packets received from the mesh
   */
  public val num_packets_rx: Int = 0,
  /**
   * Number of packets received from the mesh
   * that we were unable to decode.
   */
  public val num_packets_rx_bad: Int = 0,
  /**
   * Number of nodes currently online.
   */
  public val num_online_nodes: Int = 0,
  /**
   * Total number of nodes that this device knows about.
   */
  public val num_total_nodes: Int = 0,
  /**
   * Number of received packets flagged as duplicates.
   */
  public val num_rx_dupe: Int = 0,
  /**
   * Number of packets we have sent as a relayer.
   */
  public val num_tx_relay: Int = 0,
  /**
   * Number of relayed packets that were canceled.
   */
  public val num_tx_relay_canceled: Int = 0,
  /**
   * Total heap size in bytes
   */
  public val heap_total_bytes: Int = 0,
  /**
   * Free heap space in bytes
   */
  public val heap_free_bytes: Int = 0,
  /**
   * Number of packets we tried to send to the mesh but got dropped
   */
  public val num_tx_dropped: Int = 0,
  /**
   * Measured noise floor
   */
  public val noise_floor: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalStats, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are disabled, so a caller that needs a changed instance must use copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      UnsupportedOperationException("Builders are not supported")

  /**
   * Besides the same-instance shortcut, every known field and unknownFields must match, so two
   * messages with equal counters but different unrecognized bytes are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalStats) return false
    if (unknownFields != other.unknownFields) return false
    if (uptime_seconds != other.uptime_seconds) return false
    if (channel_utilization != other.channel_utilization) return false
    if (air_util_tx != other.air_util_tx) return false
    if (num_packets_tx != other.num_packets_tx) return false
    if (num_packets_rx != other.num_packets_rx) return false
    if (num_packets_rx_bad != other.num_packets_rx_bad) return false
    if (num_online_nodes != other.num_online_nodes) return false
    if (num_total_nodes != other.num_total_nodes) return false
    if (num_rx_dupe != other.num_rx_dupe) return false
    if (num_tx_relay != other.num_tx_relay) return false
    if (num_tx_relay_canceled != other.num_tx_relay_canceled) return false
    if (heap_total_bytes != other.heap_total_bytes) return false
    if (heap_free_bytes != other.heap_free_bytes) return false
    if (num_tx_dropped != other.num_tx_dropped) return false
    if (noise_floor != other.noise_floor) return false
    return true
  }

  /**
   * The hash is cached in the base class's hashCode slot, with 0 meaning not yet computed, so a
   * message whose hash truly comes out as 0 is recomputed on every call. Each step multiplies by
   * 37 and adds the next field's hash; an Int hashes to itself, so if the unknownFields hash is h
   * and uptime_seconds is 5, the running value after that step is h*37+5.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uptime_seconds.hashCode()
      result = result * 37 + channel_utilization.hashCode()
      result = result * 37 + air_util_tx.hashCode()
      result = result * 37 + num_packets_tx.hashCode()
      result = result * 37 + num_packets_rx.hashCode()
      result = result * 37 + num_packets_rx_bad.hashCode()
      result = result * 37 + num_online_nodes.hashCode()
      result = result * 37 + num_total_nodes.hashCode()
      result = result * 37 + num_rx_dupe.hashCode()
      result = result * 37 + num_tx_relay.hashCode()
      result = result * 37 + num_tx_relay_canceled.hashCode()
      result = result * 37 + heap_total_bytes.hashCode()
      result = result * 37 + heap_free_bytes.hashCode()
      result = result * 37 + num_tx_dropped.hashCode()
      result = result * 37 + noise_floor.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints every known field, zeros included, but not unknownFields, for example
   * LocalStats{uptime_seconds=5, channel_utilization=0.0, ...}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uptime_seconds=$uptime_seconds"""
    result += """channel_utilization=$channel_utilization"""
    result += """air_util_tx=$air_util_tx"""
    result += """num_packets_tx=$num_packets_tx"""
    result += """num_packets_rx=$num_packets_rx"""
    result += """num_packets_rx_bad=$num_packets_rx_bad"""
    result += """num_online_nodes=$num_online_nodes"""
    result += """num_total_nodes=$num_total_nodes"""
    result += """num_rx_dupe=$num_rx_dupe"""
    result += """num_tx_relay=$num_tx_relay"""
    result += """num_tx_relay_canceled=$num_tx_relay_canceled"""
    result += """heap_total_bytes=$heap_total_bytes"""
    result += """heap_free_bytes=$heap_free_bytes"""
    result += """num_tx_dropped=$num_tx_dropped"""
    result += """noise_floor=$noise_floor"""
    return result.joinToString(prefix = "LocalStats{", separator = ", ", postfix = "}")
  }

  /**
   * Named arguments replace only the given fields; everything else, unknownFields included, is
   * carried over from this instance.
   */
  public fun copy(
    uptime_seconds: Int = this.uptime_seconds,
    channel_utilization: Float = this.channel_utilization,
    air_util_tx: Float = this.air_util_tx,
    num_packets_tx: Int = this.num_packets_tx,
    num_packets_rx: Int = this.num_packets_rx,
    num_packets_rx_bad: Int = this.num_packets_rx_bad,
    num_online_nodes: Int = this.num_online_nodes,
    num_total_nodes: Int = this.num_total_nodes,
    num_rx_dupe: Int = this.num_rx_dupe,
    num_tx_relay: Int = this.num_tx_relay,
    num_tx_relay_canceled: Int = this.num_tx_relay_canceled,
    heap_total_bytes: Int = this.heap_total_bytes,
    heap_free_bytes: Int = this.heap_free_bytes,
    num_tx_dropped: Int = this.num_tx_dropped,
    noise_floor: Int = this.noise_floor,
    unknownFields: ByteString = this.unknownFields,
  ): LocalStats = LocalStats(uptime_seconds, channel_utilization, air_util_tx, num_packets_tx,
      num_packets_rx, num_packets_rx_bad, num_online_nodes, num_total_nodes, num_rx_dupe,
      num_tx_relay, num_tx_relay_canceled, heap_total_bytes, heap_free_bytes, num_tx_dropped,
      noise_floor, unknownFields)

  public companion object {
    // LENGTH_DELIMITED is the encoding used when this message is nested in another, where it is
    // written as a length prefix followed by its bytes.
    @JvmField
    public val ADAPTER: ProtoAdapter<LocalStats> = object : ProtoAdapter<LocalStats>(
      FieldEncoding.LENGTH_DELIMITED, 
      LocalStats::class, 
      "type.googleapis.com/galdevel.LocalStats", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      // Must return exactly the byte count that encode writes, so its zero checks mirror the ones
      // in both encode methods. For example, uptime_seconds = 300 costs 3 bytes: 1 for tag 1 and 2
      // for the varint, because 300 is above 127.
      public override fun encodedSize(`value`: LocalStats): Int {
        var size = value.unknownFields.size
        if (value.uptime_seconds != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.uptime_seconds)
        // Float equals, unlike ==, treats -0f as different from 0f, so a negative zero is still
        // counted and written. Each written float costs 5 bytes: 1 tag byte plus 4 fixed bytes.
        if (!value.channel_utilization.equals(0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2,
            value.channel_utilization)
        if (!value.air_util_tx.equals(0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3,
            value.air_util_tx)
        if (value.num_packets_tx != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
            value.num_packets_tx)
        if (value.num_packets_rx != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.num_packets_rx)
        if (value.num_packets_rx_bad != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6,
            value.num_packets_rx_bad)
        if (value.num_online_nodes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7,
            value.num_online_nodes)
        if (value.num_total_nodes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8,
            value.num_total_nodes)
        if (value.num_rx_dupe != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9,
            value.num_rx_dupe)
        if (value.num_tx_relay != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10,
            value.num_tx_relay)
        if (value.num_tx_relay_canceled != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11,
            value.num_tx_relay_canceled)
        if (value.heap_total_bytes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(12,
            value.heap_total_bytes)
        if (value.heap_free_bytes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(13,
            value.heap_free_bytes)
        if (value.num_tx_dropped != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(14,
            value.num_tx_dropped)
        // noise_floor is the only signed int32 field, so a negative value is sign-extended to a
        // 10-byte varint; -90 therefore costs 11 bytes with its tag, while a uint32 field never
        // needs that.
        if (value.noise_floor != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15,
            value.noise_floor)
        return size
      }

      // Writes the fields in ascending tag order, skipping zeros, with the same checks that
      // encodedSize uses.
      public override fun encode(writer: ProtoWriter, `value`: LocalStats) {
        if (value.uptime_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.uptime_seconds)
        if (!value.channel_utilization.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2,
            value.channel_utilization)
        if (!value.air_util_tx.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.air_util_tx)
        if (value.num_packets_tx != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.num_packets_tx)
        if (value.num_packets_rx != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.num_packets_rx)
        if (value.num_packets_rx_bad != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.num_packets_rx_bad)
        if (value.num_online_nodes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.num_online_nodes)
        if (value.num_total_nodes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.num_total_nodes)
        if (value.num_rx_dupe != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.num_rx_dupe)
        if (value.num_tx_relay != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.num_tx_relay)
        if (value.num_tx_relay_canceled != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.num_tx_relay_canceled)
        if (value.heap_total_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12,
            value.heap_total_bytes)
        if (value.heap_free_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
            value.heap_free_bytes)
        if (value.num_tx_dropped != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 14,
            value.num_tx_dropped)
        if (value.noise_floor != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.noise_floor)
        // Appending the unrecognized bytes after the known fields lets tags that this class cannot
        // read survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order: unknownFields first, then tags 15 down to 1. The finished bytes match what
      // the forward encode produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: LocalStats) {
        writer.writeBytes(value.unknownFields)
        if (value.noise_floor != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.noise_floor)
        if (value.num_tx_dropped != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 14,
            value.num_tx_dropped)
        if (value.heap_free_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
            value.heap_free_bytes)
        if (value.heap_total_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12,
            value.heap_total_bytes)
        if (value.num_tx_relay_canceled != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.num_tx_relay_canceled)
        if (value.num_tx_relay != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.num_tx_relay)
        if (value.num_rx_dupe != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.num_rx_dupe)
        if (value.num_total_nodes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.num_total_nodes)
        if (value.num_online_nodes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.num_online_nodes)
        if (value.num_packets_rx_bad != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.num_packets_rx_bad)
        if (value.num_packets_rx != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.num_packets_rx)
        if (value.num_packets_tx != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.num_packets_tx)
        if (!value.air_util_tx.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.air_util_tx)
        if (!value.channel_utilization.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2,
            value.channel_utilization)
        if (value.uptime_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.uptime_seconds)
      }

      // Each local starts at the field's default and is overwritten whenever its tag appears, so a
      // field missing from the input stays zero, and a tag that appears twice keeps its last
      // value.
      public override fun decode(reader: ProtoReader): LocalStats {
        var uptime_seconds: Int = 0
        var channel_utilization: Float = 0f
        var air_util_tx: Float = 0f
        var num_packets_tx: Int = 0
        var num_packets_rx: Int = 0
        var num_packets_rx_bad: Int = 0
        var num_online_nodes: Int = 0
        var num_total_nodes: Int = 0
        var num_rx_dupe: Int = 0
        var num_tx_relay: Int = 0
        var num_tx_relay_canceled: Int = 0
        var heap_total_bytes: Int = 0
        var heap_free_bytes: Int = 0
        var num_tx_dropped: Int = 0
        var noise_floor: Int = 0
        // forEachTag runs the block once per field in the input and returns the bytes collected by
        // readUnknownField, which become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 decodes into an Int, so a wire value above Int.MAX_VALUE arrives here as a
            // negative number.
            1 -> uptime_seconds = ProtoAdapter.UINT32.decode(reader)
            2 -> channel_utilization = ProtoAdapter.FLOAT.decode(reader)
            3 -> air_util_tx = ProtoAdapter.FLOAT.decode(reader)
            4 -> num_packets_tx = ProtoAdapter.UINT32.decode(reader)
            5 -> num_packets_rx = ProtoAdapter.UINT32.decode(reader)
            6 -> num_packets_rx_bad = ProtoAdapter.UINT32.decode(reader)
            7 -> num_online_nodes = ProtoAdapter.UINT32.decode(reader)
            8 -> num_total_nodes = ProtoAdapter.UINT32.decode(reader)
            9 -> num_rx_dupe = ProtoAdapter.UINT32.decode(reader)
            10 -> num_tx_relay = ProtoAdapter.UINT32.decode(reader)
            11 -> num_tx_relay_canceled = ProtoAdapter.UINT32.decode(reader)
            12 -> heap_total_bytes = ProtoAdapter.UINT32.decode(reader)
            13 -> heap_free_bytes = ProtoAdapter.UINT32.decode(reader)
            14 -> num_tx_dropped = ProtoAdapter.UINT32.decode(reader)
            // Decoded as INT32 to match the encoders, so a negative noise floor comes back with
            // its sign.
            15 -> noise_floor = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only once, after the reader has consumed every tag, which keeps the
        // instance immutable.
        return LocalStats(
          uptime_seconds = uptime_seconds,
          channel_utilization = channel_utilization,
          air_util_tx = air_util_tx,
          num_packets_tx = num_packets_tx,
          num_packets_rx = num_packets_rx,
          num_packets_rx_bad = num_packets_rx_bad,
          num_online_nodes = num_online_nodes,
          num_total_nodes = num_total_nodes,
          num_rx_dupe = num_rx_dupe,
          num_tx_relay = num_tx_relay,
          num_tx_relay_canceled = num_tx_relay_canceled,
          heap_total_bytes = heap_total_bytes,
          heap_free_bytes = heap_free_bytes,
          num_tx_dropped = num_tx_dropped,
          noise_floor = noise_floor,
          unknownFields = unknownFields
        )
      }

      // None of the known fields is cleared, so the redacted copy keeps all counters and only
      // loses the unrecognized bytes.
      public override fun redact(`value`: LocalStats): LocalStats = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

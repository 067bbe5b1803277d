/*
 * Holds seven unsigned 32-bit counters of a proto3 message and converts them to and from protobuf
 * bytes through the ADAPTER in the companion object. Writing takes encodedSize plus one of two
 * encode methods, and reading takes decode. Both sides skip or default any counter equal to zero,
 * so a zero counter and a missing one read back the same. Tags that decode does not know are kept
 * as unknownFields bytes and written out again, so they survive a round trip. Instances are
 * immutable: copy makes changed versions, and newBuilder is not supported.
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
 * Each Int carries a uint32 value bit for bit, so a counter above Int.MAX_VALUE shows up here as a
 * negative Int.
 */
class TrafficManagementStats(
    val packets_inspected: Int,
    val position_dedup_drops: Int,
    val nodeinfo_cache_hits: Int,
    val rate_limit_drops: Int,
    val unknown_packet_drops: Int,
    val hop_exhausted_packets: Int,
    val router_hops_preserved: Int,
    unknownFields: ByteString
) : Message<TrafficManagementStats, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type parameter is Nothing, so there is no builder to return and this always
     * throws; use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrafficManagementStats) return false
        // Messages whose counters all match but that carry different preserved unknown bytes are
        // not equal.
        if (unknownFields != other.unknownFields) return false
        if (packets_inspected != other.packets_inspected) return false
        if (position_dedup_drops != other.position_dedup_drops) return false
        if (nodeinfo_cache_hits != other.nodeinfo_cache_hits) return false
        if (rate_limit_drops != other.rate_limit_drops) return false
        if (unknown_packet_drops != other.unknown_packet_drops) return false
        if (hop_exhausted_packets != other.hop_exhausted_packets) return false
        if (router_hops_preserved != other.router_hops_preserved) return false
        return true
    }

    // Computed once and cached in Message.hashCode
    override fun hashCode(): Int {
        // A stored value of 0 means "not computed yet", so a message whose real hash is 0
        // recomputes on every call, which still gives the same answer because every field is
        // immutable.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so the same values in
            // different fields give different hashes.
            result = result * 37 + packets_inspected.hashCode()
            result = result * 37 + position_dedup_drops.hashCode()
            result = result * 37 + nodeinfo_cache_hits.hashCode()
            result = result * 37 + rate_limit_drops.hashCode()
            result = result * 37 + unknown_packet_drops.hashCode()
            result = result * 37 + hop_exhausted_packets.hashCode()
            result = result * 37 + router_hops_preserved.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * unknownFields is left out, so two unequal messages can print the same text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "packets_inspected=$packets_inspected"
        result += "position_dedup_drops=$position_dedup_drops"
        result += "nodeinfo_cache_hits=$nodeinfo_cache_hits"
        result += "rate_limit_drops=$rate_limit_drops"
        result += "unknown_packet_drops=$unknown_packet_drops"
        result += "hop_exhausted_packets=$hop_exhausted_packets"
        result += "router_hops_preserved=$router_hops_preserved"
        return result.joinToString(prefix = "TrafficManagementStats{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this message's value, including the preserved unknown bytes.
     */
    fun copy(
        packets_inspected: Int = this.packets_inspected,
        position_dedup_drops: Int = this.position_dedup_drops,
        nodeinfo_cache_hits: Int = this.nodeinfo_cache_hits,
        rate_limit_drops: Int = this.rate_limit_drops,
        unknown_packet_drops: Int = this.unknown_packet_drops,
        hop_exhausted_packets: Int = this.hop_exhausted_packets,
        router_hops_preserved: Int = this.router_hops_preserved,
        unknownFields: ByteString = this.unknownFields
    ): TrafficManagementStats = TrafficManagementStats(
        packets_inspected,
        position_dedup_drops,
        nodeinfo_cache_hits,
        rate_limit_drops,
        unknown_packet_drops,
        hop_exhausted_packets,
        router_hops_preserved,
        unknownFields
    )

    companion object {
        // @JvmField lets Java callers read ADAPTER as a plain static field instead of calling a
        // getter.
        @JvmField
        val ADAPTER: ProtoAdapter<TrafficManagementStats> = object : ProtoAdapter<TrafficManagementStats>(
            FieldEncoding.LENGTH_DELIMITED,
            TrafficManagementStats::class,
            "type.googleapis.com/galdevel.TrafficManagementStats",
            Syntax.PROTO_3,
            null,
            "galdevel/telemetry.proto"
        ) {
            // Must skip exactly the zero fields that encode skips, because nested messages use
            // this size as their length prefix. Example: packets_inspected = 300, all others 0, no
            // unknown bytes gives one tag byte plus a two-byte varint, so 3.
            override fun encodedSize(value: TrafficManagementStats): Int {
                var size = value.unknownFields.size
                if (value.packets_inspected != 0) size += UINT32.encodedSizeWithTag(1, value.packets_inspected)
                if (value.position_dedup_drops != 0) size += UINT32.encodedSizeWithTag(2, value.position_dedup_drops)
                if (value.nodeinfo_cache_hits != 0) size += UINT32.encodedSizeWithTag(3, value.nodeinfo_cache_hits)
                if (value.rate_limit_drops != 0) size += UINT32.encodedSizeWithTag(4, value.rate_limit_drops)
                if (value.unknown_packet_drops != 0) size += UINT32.encodedSizeWithTag(5, value.unknown_packet_drops)
                if (value.hop_exhausted_packets != 0) size += UINT32.encodedSizeWithTag(6, value.hop_exhausted_packets)
                if (value.router_hops_preserved != 0) size += UINT32.encodedSizeWithTag(7, value.router_hops_preserved)
                return size
            }

            // Writes known fields in ascending tag order and then appends the unknown bytes
            // unchanged after them.
            override fun encode(writer: ProtoWriter, value: TrafficManagementStats) {
                if (value.packets_inspected != 0) UINT32.encodeWithTag(writer, 1, value.packets_inspected)
                if (value.position_dedup_drops != 0) UINT32.encodeWithTag(writer, 2, value.position_dedup_drops)
                if (value.nodeinfo_cache_hits != 0) UINT32.encodeWithTag(writer, 3, value.nodeinfo_cache_hits)
                if (value.rate_limit_drops != 0) UINT32.encodeWithTag(writer, 4, value.rate_limit_drops)
                if (value.unknown_packet_drops != 0) UINT32.encodeWithTag(writer, 5, value.unknown_packet_drops)
                if (value.hop_exhausted_packets != 0) UINT32.encodeWithTag(writer, 6, value.hop_exhausted_packets)
                if (value.router_hops_preserved != 0) UINT32.encodeWithTag(writer, 7, value.router_hops_preserved)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backward, so the calls run in
            // mirror order: unknown bytes first, then tags 7 down to 1. The bytes that come out
            // match the forward encoder's.
            override fun encode(writer: ReverseProtoWriter, value: TrafficManagementStats) {
                writer.writeBytes(value.unknownFields)
                if (value.router_hops_preserved != 0) UINT32.encodeWithTag(writer, 7, value.router_hops_preserved)
                if (value.hop_exhausted_packets != 0) UINT32.encodeWithTag(writer, 6, value.hop_exhausted_packets)
                if (value.unknown_packet_drops != 0) UINT32.encodeWithTag(writer, 5, value.unknown_packet_drops)
                if (value.rate_limit_drops != 0) UINT32.encodeWithTag(writer, 4, value.rate_limit_drops)
                if (value.nodeinfo_cache_hits != 0) UINT32.encodeWithTag(writer, 3, value.nodeinfo_cache_hits)
                if (value.position_dedup_drops != 0) UINT32.encodeWithTag(writer, 2, value.position_dedup_drops)
                if (value.packets_inspected != 0) UINT32.encodeWithTag(writer, 1, value.packets_inspected)
            }

            @Suppress("LongMethod", "CyclomaticComplexMethod", "MagicNumber")
            override fun decode(reader: ProtoReader): TrafficManagementStats {
                // Every counter starts at 0, which is the proto3 default, so an empty input
                // decodes to all zeros with empty unknownFields.
                var packets_inspected: Int = 0
                var position_dedup_drops: Int = 0
                var nodeinfo_cache_hits: Int = 0
                var rate_limit_drops: Int = 0
                var unknown_packet_drops: Int = 0
                var hop_exhausted_packets: Int = 0
                var router_hops_preserved: Int = 0
                // forEachTag reads tags until the message ends and returns the bytes that
                // readUnknownField collected for unrecognised tags. If a tag appears twice, the
                // later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> packets_inspected = UINT32.decode(reader)
                        2 -> position_dedup_drops = UINT32.decode(reader)
                        3 -> nodeinfo_cache_hits = UINT32.decode(reader)
                        4 -> rate_limit_drops = UINT32.decode(reader)
                        5 -> unknown_packet_drops = UINT32.decode(reader)
                        6 -> hop_exhausted_packets = UINT32.decode(reader)
                        7 -> router_hops_preserved = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TrafficManagementStats(
                    packets_inspected = packets_inspected,
                    position_dedup_drops = position_dedup_drops,
                    nodeinfo_cache_hits = nodeinfo_cache_hits,
                    rate_limit_drops = rate_limit_drops,
                    unknown_packet_drops = unknown_packet_drops,
                    hop_exhausted_packets = hop_exhausted_packets,
                    router_hops_preserved = router_hops_preserved,
                    unknownFields = unknownFields
                )
            }

            // No counter is marked as sensitive, so redaction keeps all seven values and drops
            // only the unknown bytes, whose contents cannot be checked.
            override fun redact(value: TrafficManagementStats): TrafficManagementStats = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

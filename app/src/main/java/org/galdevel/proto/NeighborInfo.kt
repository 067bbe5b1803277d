/*
 * Represents, as an immutable proto3 message, a node's report of its neighbors. It holds three
 * unsigned 32-bit values in Kotlin Ints, a repeated list of Neighbor messages, and the raw bytes
 * of any fields the decoder did not recognize. The companion ADAPTER turns instances into wire
 * bytes and back. encodedSize and both encode methods must make the same field choices, because a
 * writer sizes the message before writing it. Neighbor entries are sized, written and read through
 * Neighbor.ADAPTER under tag 4, and hashCode caches its result in the base class.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Neighbor information reported by a node.
 */
class NeighborInfo(
    /**
     * The node ID of the node sending info on its neighbors
     */
    val node_id: Int = 0,

    val last_sent_by_id: Int = 0,

    val node_broadcast_interval_secs: Int = 0,

    neighbors: List<Neighbor> = emptyList(),

    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NeighborInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * The neighbors of this node
     */
    val neighbors: List<Neighbor> = immutableCopyOf("neighbors", neighbors)

    // This message type has no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeighborInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (node_id != other.node_id) return false
        if (last_sent_by_id != other.last_sent_by_id) return false
        if (node_broadcast_interval_secs != other.node_broadcast_interval_secs) return false
        if (neighbors != other.neighbors) return false
        return true
    }

    /**
     * The hash is computed once and stored in the base class field. A stored 0 is read as not yet
     * computed, so a message whose hash really is 0 recomputes it on every call. Fields fold in
     * with multiplier 37 in declaration order, starting from the unknown-field hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + node_id.hashCode()
            result = result * 37 + last_sent_by_id.hashCode()
            result = result * 37 + node_broadcast_interval_secs.hashCode()
            result = result * 37 + neighbors.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Scalars print even when zero, but neighbors is left out when empty. For example, a message
     * with node_id 5 and nothing else prints NeighborInfo{node_id=5, last_sent_by_id=0,
     * node_broadcast_interval_secs=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """node_id=$node_id"""
        result += """last_sent_by_id=$last_sent_by_id"""
        result += """node_broadcast_interval_secs=$node_broadcast_interval_secs"""
        if (neighbors.isNotEmpty()) result += """neighbors=$neighbors"""
        return result.joinToString(prefix = "NeighborInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        node_id: Int = this.node_id,
        last_sent_by_id: Int = this.last_sent_by_id,
        node_broadcast_interval_secs: Int = this.node_broadcast_interval_secs,
        neighbors: List<Neighbor> = this.neighbors,
        unknownFields: ByteString = this.unknownFields,
    ): NeighborInfo = NeighborInfo(node_id, last_sent_by_id, node_broadcast_interval_secs, neighbors, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NeighborInfo> = object : ProtoAdapter<NeighborInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            NeighborInfo::class,
            "type.googleapis.com/galdevel.NeighborInfo",
            Syntax.PROTO_3,
            null,
            "galdevel/mesh.proto"
        ) {
            override fun encodedSize(value: NeighborInfo): Int {
                var size = value.unknownFields.size
                // Zero is the proto3 default and is omitted here, matching the checks in both
                // encode methods. A negative Int stands for a uint32 above 2147483647 and takes
                // the full five varint bytes after the tag.
                if (value.node_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.node_id)
                if (value.last_sent_by_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_sent_by_id)
                if (value.node_broadcast_interval_secs != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.node_broadcast_interval_secs)
                size += Neighbor.ADAPTER.asRepeated().encodedSizeWithTag(4, value.neighbors)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NeighborInfo) {
                if (value.node_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_id)
                if (value.last_sent_by_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_sent_by_id)
                if (value.node_broadcast_interval_secs != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.node_broadcast_interval_secs)
                Neighbor.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.neighbors)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter builds its output from the end backwards. Fields are therefore
            // emitted in the reverse of the forward encoder's order, which yields the same final
            // layout: tag 1 first and the unknown fields last.
            override fun encode(writer: ReverseProtoWriter, value: NeighborInfo) {
                writer.writeBytes(value.unknownFields)
                Neighbor.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.neighbors)
                if (value.node_broadcast_interval_secs != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.node_broadcast_interval_secs)
                if (value.last_sent_by_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_sent_by_id)
                if (value.node_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.node_id)
            }

            override fun decode(reader: ProtoReader): NeighborInfo {
                var node_id: Int = 0
                var last_sent_by_id: Int = 0
                var node_broadcast_interval_secs: Int = 0
                val neighbors = mutableListOf<Neighbor>()
                // forEachTag returns the bytes of every tag routed to readUnknownField. This lets
                // unrecognized fields survive a decode and re-encode round trip, and a scalar tag
                // seen twice keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // UINT32 hands back the raw 32 bits, so a wire value of 4294967295 arrives
                        // here as -1.
                        1 -> node_id = ProtoAdapter.UINT32.decode(reader)
                        2 -> last_sent_by_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> node_broadcast_interval_secs = ProtoAdapter.UINT32.decode(reader)
                        // Each tag-4 occurrence appends one neighbor, so entries keep their wire
                        // order even when they are interleaved with other fields.
                        4 -> neighbors.add(Neighbor.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NeighborInfo(
                    node_id = node_id,
                    last_sent_by_id = last_sent_by_id,
                    node_broadcast_interval_secs = node_broadcast_interval_secs,
                    neighbors = neighbors,
                    unknownFields = unknownFields
                )
            }

            // Produces a copy for logging. Each neighbor goes through Neighbor.ADAPTER's own
            // redaction and the unknown bytes are dropped, while the three scalars are kept
            // because none is marked redacted here.
            override fun redact(value: NeighborInfo): NeighborInfo = value.copy(
                neighbors = value.neighbors.redactElements(Neighbor.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

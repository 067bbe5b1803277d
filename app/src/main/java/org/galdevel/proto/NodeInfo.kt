/*
 * Holds one mesh node's record as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the Wire library. The constructor fields carry the data, and
 * equals, hashCode and toString work over them together with unknownFields; hashCode caches its
 * result in the base Message. The companion ADAPTER sizes, encodes and decodes the message, and it
 * calls the User, Position and DeviceMetrics adapters for the nested fields. Decoding keeps
 * unrecognised tags in unknownFields, and both encoders write them back after the known fields, so
 * they survive a decode followed by a re-encode.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Information about a node in the mesh.
 */
class NodeInfo(
    /**
     * The node number
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    )
    val num: Int = 0,
    /**
     * The user info for this node
     */
    @field:WireField(
        tag = 2,
        adapter = "org.galdevel.proto.User#ADAPTER",
    )
    val user: User? = null,
    /**
     * This position data.
     */
    @field:WireField(
        tag = 3,
        adapter = "org.galdevel.proto.Position#ADAPTER",
    )
    val position: Position? = null,
    /**
     * Signal-to-noise ratio (SNR) of the last received message
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    )
    val snr: Float = 0.0f,
    /**
     * The last time we received a packet from this node
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#FIXED32",
    )
    val last_heard: Int = 0,
    /**
     * The latest device metrics for the node.
     */
    @field:WireField(
        tag = 6,
        adapter = "org.galdevel.proto.DeviceMetrics#ADAPTER",
    )
    val device_metrics: DeviceMetrics? = null,
    /**
     * local channel index we heard that node on.
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    )
    val channel: Int = 0,
    /**
     * True if we witnessed the node over MQTT instead of LoRA transport
     */
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    val via_mqtt: Boolean = false,
    /**
     * Number of hops away from us this node is
     */
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val hops_away: Int? = null,
    /**
     * True if node is in our favorites list
     */
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    val is_favorite: Boolean = false,
    /**
     * True if node is in our ignored list
     */
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    val is_ignored: Boolean = false,
    /**
     * True if node public key has been verified manually.
     */
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    val is_key_manually_verified: Boolean = false,
    /**
     * True if node notifications should be muted
     */
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    val is_muted: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NodeInfo, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    // Two nodes are equal only when every field and the raw unknownFields bytes match. A node
    // decoded with extra unrecognised tags is therefore not equal to one built in code with the
    // same field values.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NodeInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (num != other.num) return false
        if (user != other.user) return false
        if (position != other.position) return false
        if (snr != other.snr) return false
        if (last_heard != other.last_heard) return false
        if (device_metrics != other.device_metrics) return false
        if (channel != other.channel) return false
        if (via_mqtt != other.via_mqtt) return false
        // A null hops_away and a hops_away of 0 count as different. This matches the encoders,
        // which write an explicit 0 but nothing for null.
        if (hops_away != other.hops_away) return false
        if (is_favorite != other.is_favorite) return false
        if (is_ignored != other.is_ignored) return false
        if (is_key_manually_verified != other.is_key_manually_verified) return false
        if (is_muted != other.is_muted) return false
        return true
    }

    // The hash is computed once and stored in the base Message's hashCode slot, where 0 means not
    // yet computed. A hash that happens to come out as 0 is therefore recomputed on every call.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash. For
            // example, a running 2 with num 5 gives 2 * 37 + 5 = 79. Null nested messages and a
            // null hops_away add 0.
            result = result * 37 + num.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + (position?.hashCode() ?: 0)
            result = result * 37 + snr.hashCode()
            result = result * 37 + last_heard.hashCode()
            result = result * 37 + (device_metrics?.hashCode() ?: 0)
            result = result * 37 + channel.hashCode()
            result = result * 37 + via_mqtt.hashCode()
            result = result * 37 + (hops_away?.hashCode() ?: 0)
            result = result * 37 + is_favorite.hashCode()
            result = result * 37 + is_ignored.hashCode()
            result = result * 37 + is_key_manually_verified.hashCode()
            result = result * 37 + is_muted.hashCode()
            // Caching here is sound only because every field is a val. A new mutable field would
            // leave a stale hash.
            super.hashCode = result
        }
        return result
    }

    // Null message fields and a null hops_away are left out, and unknownFields is never printed.
    // Every scalar appears even at its default, so a node with only num 5 set prints as
    // NodeInfo{num=5, snr=0.0, last_heard=0, channel=0, via_mqtt=false, is_favorite=false,
    // is_ignored=false, is_key_manually_verified=false, is_muted=false}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """num=$num"""
        if (user != null) result += """user=$user"""
        if (position != null) result += """position=$position"""
        result += """snr=$snr"""
        result += """last_heard=$last_heard"""
        if (device_metrics != null) result += """device_metrics=$device_metrics"""
        result += """channel=$channel"""
        result += """via_mqtt=$via_mqtt"""
        if (hops_away != null) result += """hops_away=$hops_away"""
        result += """is_favorite=$is_favorite"""
        result += """is_ignored=$is_ignored"""
        result += """is_key_manually_verified=$is_key_manually_verified"""
        result += """is_muted=$is_muted"""
        return result.joinToString(prefix = "NodeInfo{", separator = ", ", postfix = "}")
    }

    // copy keeps unknownFields by default, so a copied node re-encodes any unrecognised tags it was
    // decoded with.
    fun copy(
        num: Int = this.num,
        user: User? = this.user,
        position: Position? = this.position,
        snr: Float = this.snr,
        last_heard: Int = this.last_heard,
        device_metrics: DeviceMetrics? = this.device_metrics,
        channel: Int = this.channel,
        via_mqtt: Boolean = this.via_mqtt,
        hops_away: Int? = this.hops_away,
        is_favorite: Boolean = this.is_favorite,
        is_ignored: Boolean = this.is_ignored,
        is_key_manually_verified: Boolean = this.is_key_manually_verified,
        is_muted: Boolean = this.is_muted,
        unknownFields: ByteString = this.unknownFields,
    ): NodeInfo = NodeInfo(num, user, position, snr, last_heard, device_metrics, channel, via_mqtt, hops_away,
            is_favorite, is_ignored, is_key_manually_verified, is_muted, unknownFields)

    // The ADAPTER below is the one passed to the Message constructor, so encoding calls made on a
    // NodeInfo route through it.
    companion object {
        // JvmField exposes the adapter as a plain static field named ADAPTER. This is the same
        // Class#ADAPTER form that this file's WireField annotations use to name User, Position and
        // DeviceMetrics.
        @JvmField
        val ADAPTER: ProtoAdapter<NodeInfo> = object : ProtoAdapter<NodeInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            NodeInfo::class,
            "type.googleapis.com/galdevel.NodeInfo",
            Syntax.PROTO_3,
            null,
            "galdevel/mesh.proto"
        ) {
            // Sums the bytes that encode will write, so it must skip exactly the same fields as
            // both encode methods. Proto3 leaves out fields at their default of 0, 0.0f, false or
            // null. For example, num = 5 adds 2 bytes: one key byte for tag 1 and one varint byte.
            // A non-zero last_heard adds 5 bytes, because FIXED32 is always four bytes plus the
            // key.
            override fun encodedSize(`value`: NodeInfo): Int {
                var size = value.unknownFields.size
                if (value.num != 0) size += UINT32.encodedSizeWithTag(1, value.num)
                if (value.user != null) size += User.ADAPTER.encodedSizeWithTag(2, value.user)
                if (value.position != null) size += Position.ADAPTER.encodedSizeWithTag(3, value.position)
                // The primitive float comparison treats -0.0f as equal to 0.0f, so a negative zero
                // is skipped, while NaN is not equal to 0 and is written.
                if (value.snr != 0.0f) size += FLOAT.encodedSizeWithTag(4, value.snr)
                if (value.last_heard != 0) size += FIXED32.encodedSizeWithTag(5, value.last_heard)
                if (value.device_metrics != null) size +=
                        DeviceMetrics.ADAPTER.encodedSizeWithTag(6, value.device_metrics)
                if (value.channel != 0) size += UINT32.encodedSizeWithTag(7, value.channel)
                if (value.via_mqtt != false) size += BOOL.encodedSizeWithTag(8, value.via_mqtt)
                // There is no default check on hops_away. Wire's encodedSizeWithTag gives 0 for
                // null, but a non-null 0 still counts, because the field keeps presence.
                size += UINT32.encodedSizeWithTag(9, value.hops_away)
                if (value.is_favorite != false) size += BOOL.encodedSizeWithTag(10, value.is_favorite)
                if (value.is_ignored != false) size += BOOL.encodedSizeWithTag(11, value.is_ignored)
                if (value.is_key_manually_verified != false) size +=
                        BOOL.encodedSizeWithTag(12, value.is_key_manually_verified)
                if (value.is_muted != false) size += BOOL.encodedSizeWithTag(13, value.is_muted)
                return size
            }

            // Writes the known fields in ascending tag order and then appends the saved
            // unrecognised bytes unchanged.
            override fun encode(writer: ProtoWriter, `value`: NodeInfo) {
                if (value.num != 0) UINT32.encodeWithTag(writer, 1, value.num)
                if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user)
                if (value.position != null) Position.ADAPTER.encodeWithTag(writer, 3, value.position)
                if (value.snr != 0.0f) FLOAT.encodeWithTag(writer, 4, value.snr)
                if (value.last_heard != 0) FIXED32.encodeWithTag(writer, 5, value.last_heard)
                if (value.device_metrics != null) DeviceMetrics.ADAPTER.encodeWithTag(writer, 6, value.device_metrics)
                if (value.channel != 0) UINT32.encodeWithTag(writer, 7, value.channel)
                if (value.via_mqtt != false) BOOL.encodeWithTag(writer, 8, value.via_mqtt)
                // A null hops_away writes nothing. A value of 0 is written as an explicit field,
                // so a decoder sees it as present rather than absent.
                UINT32.encodeWithTag(writer, 9, value.hops_away)
                if (value.is_favorite != false) BOOL.encodeWithTag(writer, 10, value.is_favorite)
                if (value.is_ignored != false) BOOL.encodeWithTag(writer, 11, value.is_ignored)
                if (value.is_key_manually_verified != false) BOOL.encodeWithTag(writer, 12,
                        value.is_key_manually_verified)
                if (value.is_muted != false) BOOL.encodeWithTag(writer, 13, value.is_muted)
                // Appending unknownFields last keeps the bytes from tags this class does not
                // recognise, so a decoded and re-encoded node passes them through.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so these calls run in
            // the opposite order to the forward encode, starting with unknownFields. The result is
            // the same byte order: tags 1 to 13, then the unrecognised bytes. A field added to one
            // encoder must be added in the mirrored position to the other encoder and to
            // encodedSize.
            override fun encode(writer: ReverseProtoWriter, `value`: NodeInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.is_muted != false) BOOL.encodeWithTag(writer, 13, value.is_muted)
                if (value.is_key_manually_verified != false) BOOL.encodeWithTag(writer, 12,
                        value.is_key_manually_verified)
                if (value.is_ignored != false) BOOL.encodeWithTag(writer, 11, value.is_ignored)
                if (value.is_favorite != false) BOOL.encodeWithTag(writer, 10, value.is_favorite)
                // This writes unconditionally for the same presence reason as in the forward
                // encode: null is skipped and 0 is kept.
                UINT32.encodeWithTag(writer, 9, value.hops_away)
                if (value.via_mqtt != false) BOOL.encodeWithTag(writer, 8, value.via_mqtt)
                if (value.channel != 0) UINT32.encodeWithTag(writer, 7, value.channel)
                if (value.device_metrics != null) DeviceMetrics.ADAPTER.encodeWithTag(writer, 6,
                        value.device_metrics)
                if (value.last_heard != 0) FIXED32.encodeWithTag(writer, 5, value.last_heard)
                if (value.snr != 0.0f) FLOAT.encodeWithTag(writer, 4, value.snr)
                if (value.position != null) Position.ADAPTER.encodeWithTag(writer, 3, value.position)
                if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user)
                if (value.num != 0) UINT32.encodeWithTag(writer, 1, value.num)
            }

            // Starts every field at its proto3 default, so absent tags decode as 0, 0.0f, false or
            // null. It then reads the tags in whatever order they arrive on the wire.
            override fun decode(reader: ProtoReader): NodeInfo {
                var num: Int = 0
                var user: User? = null
                var position: Position? = null
                var snr: Float = 0.0f
                var last_heard: Int = 0
                var device_metrics: DeviceMetrics? = null
                var channel: Int = 0
                var via_mqtt: Boolean = false
                var hops_away: Int? = null
                var is_favorite: Boolean = false
                var is_ignored: Boolean = false
                var is_key_manually_verified: Boolean = false
                var is_muted: Boolean = false
                // forEachTag runs the block once per field and returns the bytes that
                // readUnknownField gathered, and those bytes become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A tag seen twice keeps its last value. For user, position and
                        // device_metrics, the later message replaces the earlier one whole rather
                        // than merging into it.
                        1 -> num = UINT32.decode(reader)
                        2 -> user = User.ADAPTER.decode(reader)
                        3 -> position = Position.ADAPTER.decode(reader)
                        4 -> snr = FLOAT.decode(reader)
                        5 -> last_heard = FIXED32.decode(reader)
                        6 -> device_metrics = DeviceMetrics.ADAPTER.decode(reader)
                        7 -> channel = UINT32.decode(reader)
                        8 -> via_mqtt = BOOL.decode(reader)
                        // hops_away stays null unless tag 9 appears, and an explicit 0 on the wire
                        // decodes as 0. This keeps the distinction between present and absent that
                        // the encoders rely on.
                        9 -> hops_away = UINT32.decode(reader)
                        10 -> is_favorite = BOOL.decode(reader)
                        11 -> is_ignored = BOOL.decode(reader)
                        12 -> is_key_manually_verified = BOOL.decode(reader)
                        13 -> is_muted = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor receives the collected unknownFields, so equals and hashCode on
                // the decoded node include any unrecognised tags.
                return NodeInfo(
                    num = num,
                    user = user,
                    position = position,
                    snr = snr,
                    last_heard = last_heard,
                    device_metrics = device_metrics,
                    channel = channel,
                    via_mqtt = via_mqtt,
                    hops_away = hops_away,
                    is_favorite = is_favorite,
                    is_ignored = is_ignored,
                    is_key_manually_verified = is_key_manually_verified,
                    is_muted = is_muted,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps every scalar field as it is and passes each non-null nested message
            // through its own adapter's redact. It also clears unknownFields, so no unrecognised
            // bytes carry over into the redacted copy.
            override fun redact(`value`: NodeInfo): NodeInfo = value.copy(
                user = value.user?.let(User.ADAPTER::redact),
                position = value.position?.let(Position.ADAPTER::redact),
                device_metrics = value.device_metrics?.let(DeviceMetrics.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

package org.galdevel.core.database.entity

import androidx.room3.ColumnInfo
import androidx.room3.Embedded
import androidx.room3.Entity
import androidx.room3.PrimaryKey
import androidx.room3.Relation
import okio.ByteString
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus

/** A stored message or other packet of one conversation ([contact_key]); [uuid] 0 lets the database pick it. */
@Entity(tableName = "packet")
data class Packet(
    @PrimaryKey(autoGenerate = true) val uuid: Long = 0,
    val myNodeNum: Int = 0,
    val port_num: Int,
    val contact_key: String,
    val received_time: Long,
    val read: Boolean = true,
    val data: DataPacket,
    val packet_id: Int = 0,
    val routing_error: Int = -1,
    val snr: Float = 0f,
    val rssi: Int = 0,
    val hopsAway: Int = -1,
    val sfpp_hash: ByteString? = null,
    val filtered: Boolean = false,
)

/** An emoji reaction to the packet whose id is [packetId]. */
@Entity(tableName = "reactions", primaryKeys = ["myNodeNum", "reply_id", "user_id", "emoji"])
data class ReactionEntity(
    val myNodeNum: Int = 0,
    @ColumnInfo(name = "reply_id") val replyId: Int,
    @ColumnInfo(name = "user_id") val userId: String,
    val emoji: String,
    val timestamp: Long,
    val snr: Float = 0f,
    val rssi: Int = 0,
    val hopsAway: Int = -1,
    @ColumnInfo(name = "packet_id") val packetId: Int = 0,
    val status: MessageStatus = MessageStatus.UNKNOWN,
    @ColumnInfo(name = "routing_error") val routingError: Int = 0,
    val relays: Int = 0,
    @ColumnInfo(name = "relay_node") val relayNode: Int? = null,
    val to: String? = null,
    val channel: Int = 0,
    @ColumnInfo(name = "sfpp_hash") val sfppHash: ByteString? = null,
)

/** A packet with the reactions whose `packet_id` is its own. */
data class PacketEntity(
    @Embedded val packet: Packet,
    @Relation(entity = ReactionEntity::class, parentColumns = ["packet_id"], entityColumns = ["packet_id"])
    val reactions: List<ReactionEntity> = emptyList(),
)

/** Per-conversation settings, keyed like [Packet.contact_key]. */
@Entity(tableName = "contact_settings")
data class ContactSettings(
    @PrimaryKey val contact_key: String,
    val muteUntil: Long = 0,
    @ColumnInfo(name = "last_read_message_uuid") val lastReadMessageUuid: Long? = null,
    @ColumnInfo(name = "last_read_message_timestamp") val lastReadMessageTimestamp: Long? = null,
    @ColumnInfo(name = "filtering_disabled") val filteringDisabled: Boolean = false,
)

package org.galdevel.core.database.entity

import androidx.room3.ColumnInfo
import androidx.room3.Embedded
import androidx.room3.Entity
import androidx.room3.PrimaryKey
import androidx.room3.Relation
import okio.ByteString
import org.galdevel.proto.DeviceMetadata
import org.galdevel.proto.Paxcount
import org.galdevel.proto.Position
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User

/** A node of the mesh, keyed by its node number [num]; the proto fields are stored as encoded blobs. */
@Entity(tableName = "nodes")
data class NodeEntity(
    @PrimaryKey val num: Int,
    val user: User = User(),
    @ColumnInfo(name = "long_name") val longName: String? = null,
    @ColumnInfo(name = "short_name") val shortName: String? = null,
    val position: Position = Position(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val snr: Float = 0f,
    val rssi: Int = 0,
    @ColumnInfo(name = "last_heard") val lastHeard: Int = 0,
    @ColumnInfo(name = "device_metrics") val deviceTelemetry: Telemetry = Telemetry(),
    val channel: Int = 0,
    @ColumnInfo(name = "via_mqtt") val viaMqtt: Boolean = false,
    @ColumnInfo(name = "hops_away") val hopsAway: Int = -1,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "is_ignored") val isIgnored: Boolean = false,
    @ColumnInfo(name = "is_muted") val isMuted: Boolean = false,
    @ColumnInfo(name = "environment_metrics") val environmentTelemetry: Telemetry = Telemetry(),
    @ColumnInfo(name = "power_metrics") val powerTelemetry: Telemetry = Telemetry(),
    val paxcounter: Paxcount = Paxcount(),
    @ColumnInfo(name = "public_key") val publicKey: ByteString? = null,
    val notes: String = "",
    @ColumnInfo(name = "manually_verified") val manuallyVerified: Boolean = false,
    @ColumnInfo(name = "node_status") val nodeStatus: String? = null,
    @ColumnInfo(name = "last_transport") val lastTransport: Int = 0,
)

/** The device metadata a node reported, one row per node [num]. */
@Entity(tableName = "metadata")
data class MetadataEntity(
    @PrimaryKey val num: Int,
    val proto: DeviceMetadata,
    val timestamp: Long,
)

/** A node with its metadata, when it has any. */
data class NodeWithRelations(
    @Embedded val node: NodeEntity,
    @Relation(entity = MetadataEntity::class, parentColumns = ["num"], entityColumns = ["num"])
    val metadata: MetadataEntity? = null,
)

/** The radio this app is connected to; the table holds at most that one row. */
@Entity(tableName = "my_node")
data class MyNodeEntity(
    @PrimaryKey val myNodeNum: Int,
    val model: String? = null,
    val firmwareVersion: String? = null,
    val couldUpdate: Boolean = false,
    val shouldUpdate: Boolean = false,
    val currentPacketId: Long = 0,
    val messageTimeoutMsec: Int = 0,
    val minAppVersion: Int = 0,
    val maxChannels: Int = 0,
    val hasWifi: Boolean = false,
    val deviceId: String? = null,
    val pioEnv: String? = null,
)

/*
 * Defines the Room rows for logged radio messages and for node positions tied to a traceroute log.
 * MeshLog is keyed by uuid and stores message_type and raw_message in the columns type and
 * message, which queries must name.
 */
package org.galdevel.core.database.entity

import androidx.room3.ColumnInfo
import androidx.room3.Entity
import androidx.room3.ForeignKey
import androidx.room3.PrimaryKey
import org.galdevel.proto.FromRadio
import org.galdevel.proto.Position

/** One logged message from the radio, with the decoded [fromRadio] it came in. */
@Entity(tableName = "log")
data class MeshLog(
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = "type") val message_type: String,
    val received_date: Long,
    @ColumnInfo(name = "message") val raw_message: String,
    @ColumnInfo(name = "from_num") val fromNum: Int = 0,
    @ColumnInfo(name = "port_num") val portNum: Int = 0,
    @ColumnInfo(name = "from_radio") val fromRadio: FromRadio = FromRadio(),
)

/** Where node [nodeNum] was when the traceroute logged as [logUuid] passed it; goes with its log row. */
@Entity(
    tableName = "traceroute_node_position",
    primaryKeys = ["log_uuid", "node_num"],
    foreignKeys = [
        ForeignKey(entity = MeshLog::class, parentColumns = ["uuid"], childColumns = ["log_uuid"], onDelete = ForeignKey.CASCADE),
    ],
)
/**
 * The key (log_uuid, node_num) allows one position per node per log, and the cascading foreign key
 * removes these rows when their log row is deleted.
 */
data class TracerouteNodePositionEntity(
    @ColumnInfo(name = "log_uuid") val logUuid: String,
    @ColumnInfo(name = "request_id") val requestId: Int,
    @ColumnInfo(name = "node_num") val nodeNum: Int,
    val position: Position,
)

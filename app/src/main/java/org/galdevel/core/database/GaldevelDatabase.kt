/*
 * Declares the database for Room: the nine entity classes, schema version 38, the column
 * converters and one accessor per DAO. DatabaseProvider builds it through GaldevelDatabase_Impl,
 * whose schema, migrations and lazily built DAOs back this class. The version here must agree with
 * the one _Impl's open delegate reports, which is also 38.
 */
package org.galdevel.core.database

import androidx.room3.ColumnTypeConverters
import androidx.room3.Database
import androidx.room3.DeleteColumn
import androidx.room3.RoomDatabase
import androidx.room3.migration.AutoMigrationSpec
import org.galdevel.core.database.dao.DeviceHardwareDao
import org.galdevel.core.database.dao.MeshLogDao
import org.galdevel.core.database.dao.NodeInfoDao
import org.galdevel.core.database.dao.PacketDao
import org.galdevel.core.database.dao.TracerouteNodePositionDao
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.DeviceHardwareEntity
import org.galdevel.core.database.entity.MeshLog
import org.galdevel.core.database.entity.MetadataEntity
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.database.entity.TracerouteNodePositionEntity

/**
 * The app's Room database. [GaldevelDatabase_Impl] creates the schema of version 38 and carries the
 * auto-migrations from version 3 on.
 */
@Database(
    entities = [
        MyNodeEntity::class, NodeEntity::class, MetadataEntity::class, Packet::class, ReactionEntity::class,
        ContactSettings::class, MeshLog::class, TracerouteNodePositionEntity::class, DeviceHardwareEntity::class,
    ],
    version = 38,
)
/**
 * Registers Converters for every entity and DAO, so proto, DataPacket, MessageStatus, ByteString
 * and string list columns map without per-field annotations.
 */
@ColumnTypeConverters(Converters::class)
abstract class GaldevelDatabase : RoomDatabase() {
    /**
     * Each accessor is implemented in GaldevelDatabase_Impl, where it returns one DAO per database
     * instance, built on the first call.
     */
    abstract fun nodeInfoDao(): NodeInfoDao

    abstract fun packetDao(): PacketDao

    abstract fun meshLogDao(): MeshLogDao

    abstract fun deviceHardwareDao(): DeviceHardwareDao

    abstract fun tracerouteNodePositionDao(): TracerouteNodePositionDao
}

/** Version 30 drops the reply id column of `packet`. */
@DeleteColumn(tableName = "packet", columnName = "reply_id")
class AutoMigration29to30 : AutoMigrationSpec

/** Runs after the statements of the 33 to 34 migration; it has nothing of its own to do. */
class AutoMigration33to34 : AutoMigrationSpec

/** Version 35 drops the retry counts of `packet` and `reactions`. */
@DeleteColumn(tableName = "packet", columnName = "retry_count")
@DeleteColumn(tableName = "reactions", columnName = "retry_count")
class AutoMigration34to35 : AutoMigrationSpec

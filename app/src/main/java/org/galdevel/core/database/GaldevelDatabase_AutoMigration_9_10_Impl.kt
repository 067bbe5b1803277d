/*
 * Moves the schema from 9 to 10 by creating an empty nodes table keyed by num. No rows are copied
 * from NodeInfo here, and NodeInfo is left in place.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        // user, position and the three metric columns plus paxcounter are NOT NULL BLOBs, while
        // latitude and longitude are separate NOT NULL REAL columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nodes` (`num` INTEGER NOT NULL, `user` BLOB NOT NULL, `long_name` TEXT, `short_name` TEXT, `position` BLOB NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `snr` REAL NOT NULL, `rssi` INTEGER NOT NULL, `last_heard` INTEGER NOT NULL, `device_metrics` BLOB NOT NULL, `channel` INTEGER NOT NULL, `via_mqtt` INTEGER NOT NULL, `hops_away` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `environment_metrics` BLOB NOT NULL, `power_metrics` BLOB NOT NULL, `paxcounter` BLOB NOT NULL, PRIMARY KEY(`num`))")
    }
}

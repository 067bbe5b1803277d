/*
 * Adds signal columns to packet for version 17 to 18. Each column is NOT NULL, so SQLite needs the
 * defaults given here to fill existing rows.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_17_18_Impl : Migration(17, 18) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `packet` ADD COLUMN `snr` REAL NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `packet` ADD COLUMN `rssi` INTEGER NOT NULL DEFAULT 0")
        // Old packets read back a hopsAway of -1 rather than 0.
        connection.execSQL("ALTER TABLE `packet` ADD COLUMN `hopsAway` INTEGER NOT NULL DEFAULT -1")
    }
}

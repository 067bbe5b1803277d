/*
 * Gives reactions the snr, rssi and hopsAway columns for version 23 to 24, so existing reactions
 * read 0, 0 and -1.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_23_24_Impl : Migration(23, 24) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // SQLite rejects adding a NOT NULL column unless it has a non-null default, which is why
        // each column here has one.
        connection.execSQL("ALTER TABLE `reactions` ADD COLUMN `snr` REAL NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `reactions` ADD COLUMN `rssi` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `reactions` ADD COLUMN `hopsAway` INTEGER NOT NULL DEFAULT -1")
    }
}

/*
 * Adds NodeInfo.hopsAway for version 6. Adding a NOT NULL column needs its default, so existing
 * rows read 0.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `hopsAway` INTEGER NOT NULL DEFAULT 0")
    }
}

/*
 * Adds manually_verified to nodes for version 20 to 21, stored as an integer that is 0 on every
 * existing row.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_20_21_Impl : Migration(20, 21) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `nodes` ADD COLUMN `manually_verified` INTEGER NOT NULL DEFAULT 0")
    }
}

/*
 * Adds a notes text column to nodes for version 19 to 20; existing nodes get the empty string,
 * never NULL.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_19_20_Impl : Migration(19, 20) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `nodes` ADD COLUMN `notes` TEXT NOT NULL DEFAULT ''")
    }
}

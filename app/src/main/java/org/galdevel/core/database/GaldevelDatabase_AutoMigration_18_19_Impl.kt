/*
 * Adds a nullable public_key blob to nodes for version 18 to 19, and every existing node starts
 * with NULL there.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_18_19_Impl : Migration(18, 19) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `nodes` ADD COLUMN `public_key` BLOB DEFAULT NULL")
    }
}

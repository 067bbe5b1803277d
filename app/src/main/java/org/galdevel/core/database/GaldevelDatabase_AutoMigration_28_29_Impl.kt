/*
 * Adds a nullable sfpp_hash blob to both packet and reactions for version 28 to 29, and every
 * existing row in either table gets NULL.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_28_29_Impl : Migration(28, 29) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `packet` ADD COLUMN `sfpp_hash` BLOB DEFAULT NULL")
        connection.execSQL("ALTER TABLE `reactions` ADD COLUMN `sfpp_hash` BLOB DEFAULT NULL")
    }
}

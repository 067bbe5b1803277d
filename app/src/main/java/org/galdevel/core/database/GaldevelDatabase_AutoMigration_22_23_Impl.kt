/*
 * Adds two nullable integer columns to contact_settings for version 22 to 23. Both read as NULL on
 * every existing row until they are written.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_22_23_Impl : Migration(22, 23) {
    override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `contact_settings` ADD COLUMN `last_read_message_uuid` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `contact_settings` ADD COLUMN `last_read_message_timestamp` INTEGER DEFAULT NULL")
    }
}

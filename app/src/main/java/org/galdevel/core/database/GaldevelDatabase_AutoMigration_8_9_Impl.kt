/*
 * Adds NodeInfo.user_role for version 9. The column stays nullable, but existing rows and inserts
 * that omit it get 0.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `user_role` INTEGER DEFAULT 0")
    }
}

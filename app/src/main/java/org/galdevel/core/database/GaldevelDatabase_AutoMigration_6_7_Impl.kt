/*
 * Creates contact_settings for version 7, with one row per contact_key. muteUntil has no default,
 * so every insert must set it.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_settings` (`contact_key` TEXT NOT NULL, `muteUntil` INTEGER NOT NULL, PRIMARY KEY(`contact_key`))")
    }
}

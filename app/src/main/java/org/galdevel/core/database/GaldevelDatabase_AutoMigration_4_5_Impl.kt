/*
 * Moves the schema from version 4 to 5 by adding four nullable position columns to NodeInfo.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        // Each ADD COLUMN has a NULL default, so existing rows hold NULL in the new column until
        // it is written.
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `position_satellitesInView` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `position_groundSpeed` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `position_groundTrack` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `position_precisionBits` INTEGER DEFAULT NULL")
    }
}

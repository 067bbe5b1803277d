/*
 * Creates the metadata table to move the schema from version 15 to 16, holding one row per num
 * with a proto blob and a timestamp.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_15_16_Impl : Migration(15, 16) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS turns this into a no-op when a table named metadata is already present.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`num` INTEGER NOT NULL, `proto` BLOB NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`num`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_metadata_num` ON `metadata` (`num`)")
    }
}

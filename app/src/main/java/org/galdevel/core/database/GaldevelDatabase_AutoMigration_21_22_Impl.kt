/*
 * Advances the schema number from 21 to 22 without running any SQL on the connection.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection

public class GaldevelDatabase_AutoMigration_21_22_Impl : Migration(21, 22) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // This migration does nothing.
    }
}

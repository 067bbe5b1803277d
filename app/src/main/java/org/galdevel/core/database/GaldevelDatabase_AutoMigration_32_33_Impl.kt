/*
 * Moves the schema from version 32 to 33 by adding a filtered flag to packet and a
 * filtering_disabled flag to contact_settings, both of which read 0 on every existing row.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_32_33_Impl : Migration {
  public constructor() : super(32, 33)

  override suspend fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `packet` ADD COLUMN `filtered` INTEGER NOT NULL DEFAULT 0")
    connection.execSQL("ALTER TABLE `contact_settings` ADD COLUMN `filtering_disabled` INTEGER NOT NULL DEFAULT 0")
  }
}

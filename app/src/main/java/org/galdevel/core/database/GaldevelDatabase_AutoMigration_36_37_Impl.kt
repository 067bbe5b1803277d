/*
 * Moves the schema from version 36 to 37 by adding last_transport to nodes, and NOT NULL DEFAULT 0
 * fills every existing row with 0.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_36_37_Impl : Migration {
  public constructor() : super(36, 37)

  override suspend fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `nodes` ADD COLUMN `last_transport` INTEGER NOT NULL DEFAULT 0")
  }
}

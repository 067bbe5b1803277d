package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * Only the schema version moves from 35 to 36; tables and rows stay unchanged.
 */
internal class GaldevelDatabase_AutoMigration_35_36_Impl : Migration {
  public constructor() : super(35, 36)

  override suspend fun migrate(connection: SQLiteConnection) {
    // No schema statements are needed for this version step.
  }
}

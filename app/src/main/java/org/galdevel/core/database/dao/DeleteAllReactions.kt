package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Returns a block that runs the given statement once on a database connection.
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
public fun deleteAllReactions(_sql: String): suspend (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // Runs the statement once, and any rows it returns are not read.
    _stmt.step()
  } finally {
    // Released in finally even if step throws.
    _stmt.close()
  }
}

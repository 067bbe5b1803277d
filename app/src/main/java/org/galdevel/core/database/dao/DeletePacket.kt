package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Returns a block that binds the packet uuid and runs the statement once.
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
public fun deletePacket(_sql: String, uuid: Long): suspend (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // The uuid fills parameter 1, the only value bound here.
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, uuid)
    _stmt.step()
  } finally {
    // Closing in finally releases the statement even when step throws.
    _stmt.close()
  }
}

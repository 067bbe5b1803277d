package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Returns a block that binds the contact key and timestamp and runs the statement once.
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
public fun clearUnreadCount(_sql: String, contact: String, timestamp: Long): suspend (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // The contact key fills parameter 1 and the timestamp fills parameter 2, so _sql must use them
    // in that order.
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, contact)
    _argIndex = 2
    _stmt.bindLong(_argIndex, timestamp)
    _stmt.step()
  } finally {
    // Released in finally even when a bind or step throws.
    _stmt.close()
  }
}

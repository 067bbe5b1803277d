package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Returns a block that binds each packet uuid in order and runs the statement once.
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
public fun deletePackets(_sql: String, uuidList: List<Long>): suspend (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // Each uuid fills the next placeholder in list order, so three uuids fill parameters 1 to 3.
    // An empty list binds nothing.
    var _argIndex: Int = 1
    for (_item: Long in uuidList) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    _stmt.step()
  } finally {
    // Released in finally even if a bind or step throws.
    _stmt.close()
  }
}

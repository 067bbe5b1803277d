package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Returns a block that binds each contact key in order and runs the statement once.
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
public fun deleteContacts(_sql: String, contactList: List<String>): suspend (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare(_sql)
  try {
    // Each key fills the next placeholder in list order, so three keys fill parameters 1 to 3. An
    // empty list binds nothing.
    var _argIndex: Int = 1
    for (_item: String in contactList) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    _stmt.step()
  } finally {
    // Released in finally even if a bind or step throws.
    _stmt.close()
  }
}

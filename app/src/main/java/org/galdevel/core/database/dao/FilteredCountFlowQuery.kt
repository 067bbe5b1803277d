/*
 * Binds the contact key into a caller-supplied query and returns the first column of its first row
 * as an Int, or 0 when no row comes back.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun SQLiteConnection.filteredCountFlowQuery(_sql: String, contactKey: String):
    Int {
  val _stmt: SQLiteStatement = prepare(_sql)
  try {
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, contactKey)
    val _result: Int
    if (_stmt.step()) {
      _result = _stmt.getLong(0).toInt()
    } else {
      _result = 0
    }
    return _result
  } finally {
    _stmt.close()
  }
}

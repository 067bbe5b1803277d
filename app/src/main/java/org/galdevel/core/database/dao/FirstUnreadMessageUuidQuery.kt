/*
 * Binds the contact key into a caller-supplied query and returns the first column of its first row
 * as a Long. The result is null both when no row comes back and when that column is NULL.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun SQLiteConnection.firstUnreadMessageUuidQuery(_sql: String, contactKey: String):
    Long? {
  val _stmt: SQLiteStatement = prepare(_sql)
  try {
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, contactKey)
    val _result: Long?
    if (_stmt.step()) {
      val _tmp: Long?
      if (_stmt.isNull(0)) {
        _tmp = null
      } else {
        _tmp = _stmt.getLong(0)
      }
      _result = _tmp
    } else {
      _result = null
    }
    return _result
  } finally {
    _stmt.close()
  }
}

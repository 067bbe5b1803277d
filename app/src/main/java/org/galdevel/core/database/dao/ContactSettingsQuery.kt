/*
 * Runs a caller-supplied SQL query with the contact key bound as its only parameter and maps the
 * first result row into a ContactSettings, or returns null when no row comes back. Column
 * positions are looked up by name before any row is stepped, so a query that lacks any of the five
 * columns throws before reading data.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.galdevel.core.database.entity.ContactSettings

@Suppress("LongMethod")
internal suspend fun SQLiteConnection.contactSettingsQuery(_sql: String, contactKey: String): ContactSettings? {
  val _stmt: SQLiteStatement = prepare(_sql)
  try {
    var _argIndex: Int = 1
    // Argument indexes start at 1, so the contact key fills the first placeholder in _sql.
    _stmt.bindText(_argIndex, contactKey)
    val _columnIndexOfContactKey: Int =
      getColumnIndexOrThrow(_stmt, "contact_key")
    val _columnIndexOfMuteUntil: Int = getColumnIndexOrThrow(_stmt, "muteUntil")
    val _columnIndexOfLastReadMessageUuid: Int =
      getColumnIndexOrThrow(_stmt, "last_read_message_uuid")
    val _columnIndexOfLastReadMessageTimestamp: Int =
      getColumnIndexOrThrow(_stmt, "last_read_message_timestamp")
    val _columnIndexOfFilteringDisabled: Int =
      getColumnIndexOrThrow(_stmt, "filtering_disabled")
    val _result: ContactSettings?
    if (_stmt.step()) {
      val _tmpContactKey: String
      _tmpContactKey = _stmt.getText(_columnIndexOfContactKey)
      val _tmpMuteUntil: Long
      _tmpMuteUntil = _stmt.getLong(_columnIndexOfMuteUntil)
      val _tmpLastReadMessageUuid: Long?
      if (_stmt.isNull(_columnIndexOfLastReadMessageUuid)) {
        _tmpLastReadMessageUuid = null
      } else {
        _tmpLastReadMessageUuid = _stmt.getLong(_columnIndexOfLastReadMessageUuid)
      }
      val _tmpLastReadMessageTimestamp: Long?
      if (_stmt.isNull(_columnIndexOfLastReadMessageTimestamp)) {
        _tmpLastReadMessageTimestamp = null
      } else {
        _tmpLastReadMessageTimestamp = _stmt.getLong(_columnIndexOfLastReadMessageTimestamp)
      }
      val _tmpFilteringDisabled: Boolean
      val _tmp: Int
      // The flag is stored as an integer, so 0 reads as false and any nonzero value, such as 2,
      // reads as true.
      _tmp = _stmt.getLong(_columnIndexOfFilteringDisabled).toInt()
      _tmpFilteringDisabled = _tmp != 0
      _result =
        ContactSettings(_tmpContactKey,_tmpMuteUntil,_tmpLastReadMessageUuid,_tmpLastReadMessageTimestamp,_tmpFilteringDisabled)
    } else {
      _result = null
    }
    return _result
  } finally {
    // Closing in finally releases the statement whether the method returns or throws.
    _stmt.close()
  }
}

/*
 * Runs a caller-supplied SQL string and builds a map from contact_key to the ContactSettings made
 * from the same row, keeping only the first row for each key. Unlike the Packet readers, it is a
 * top-level function and uses no converters, because every column maps straight to a string, a
 * long, a nullable long or a boolean. A row whose five settings columns are all NULL raises an
 * error instead of adding a null entry.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.galdevel.core.database.entity.ContactSettings

internal suspend fun getContactSettingsQuery(connection: SQLiteConnection, sql: String): Map<String, ContactSettings> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      val _columnIndexOfContactKey: Int = getColumnIndexOrThrow(_stmt, "contact_key")
      // This looks up the same name as the map key, so it resolves to the same index; one copy
      // feeds the key and the other feeds the constructor.
      val _columnIndexOfContactKey_1: Int = getColumnIndexOrThrow(_stmt, "contact_key")
      val _columnIndexOfMuteUntil: Int = getColumnIndexOrThrow(_stmt, "muteUntil")
      val _columnIndexOfLastReadMessageUuid: Int =
          getColumnIndexOrThrow(_stmt, "last_read_message_uuid")
      val _columnIndexOfLastReadMessageTimestamp: Int =
          getColumnIndexOrThrow(_stmt, "last_read_message_timestamp")
      val _columnIndexOfFilteringDisabled: Int = getColumnIndexOrThrow(_stmt, "filtering_disabled")
      val _result: MutableMap<String, ContactSettings> = mutableMapOf()
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfContactKey)
        // The value is built unless all five settings columns are NULL.
        val _value: ContactSettings?
        if (!(_stmt.isNull(_columnIndexOfContactKey_1) && _stmt.isNull(_columnIndexOfMuteUntil) &&
            _stmt.isNull(_columnIndexOfLastReadMessageUuid) &&
            _stmt.isNull(_columnIndexOfLastReadMessageTimestamp) &&
            _stmt.isNull(_columnIndexOfFilteringDisabled))) {
          val _tmpContactKey: String
          _tmpContactKey = _stmt.getText(_columnIndexOfContactKey_1)
          val _tmpMuteUntil: Long
          _tmpMuteUntil = _stmt.getLong(_columnIndexOfMuteUntil)
          // The two last-read columns are nullable, so NULL becomes null rather than a number; for
          // example, a row with a NULL uuid and a timestamp of 1700 gives (null, 1700).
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
          _tmp = _stmt.getLong(_columnIndexOfFilteringDisabled).toInt()
          // Any nonzero stored value means filtering is disabled, and 0 means it is not.
          _tmpFilteringDisabled = _tmp != 0
          _value =
            ContactSettings(_tmpContactKey,_tmpMuteUntil,_tmpLastReadMessageUuid,_tmpLastReadMessageTimestamp,_tmpFilteringDisabled)
        } else {
          // This throws IllegalStateException, and the finally block still closes the statement.
          error("The column(s) of the map value object of type 'ContactSettings' are NULL but the map's value type argument expect it to be NON-NULL")
        }
        // Later rows with an already-seen contact key are ignored, so the SQL's row order decides
        // which settings are kept.
        if (!_result.containsKey(_key)) {
          _result.put(_key, _value)
        }
      }
      return _result
    } finally {
      // The statement is closed whether the loop returns normally or throws.
      _stmt.close()
    }
  }

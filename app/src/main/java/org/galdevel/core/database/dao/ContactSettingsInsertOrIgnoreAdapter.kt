/*
 * Binds a ContactSettings row the same way as the plain insert adapter, but the OR IGNORE clause
 * makes SQLite skip, without error, a row that would break a uniqueness constraint.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import org.galdevel.core.database.entity.ContactSettings

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
class ContactSettingsInsertOrIgnoreAdapter : EntityInsertAdapter<ContactSettings>() {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `contact_settings` (`contact_key`,`muteUntil`,`last_read_message_uuid`,`last_read_message_timestamp`,`filtering_disabled`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactSettings) {
    // Placeholder numbers follow the column list, so reordering either the list or these binds
    // alone puts values in the wrong columns.
    statement.bindText(1, entity.contact_key)
    statement.bindLong(2, entity.muteUntil)
    // A null last-read uuid or timestamp binds SQL NULL instead of a number.
    val _tmp: Long? = entity.lastReadMessageUuid
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Long? = entity.lastReadMessageTimestamp
    if (_tmp_1 == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp_1)
    }
    val _tmp_2: Int = if (entity.filteringDisabled) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
  }
}

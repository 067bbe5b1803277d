/*
 * Supplies the SQL and the binding for a plain insert of one ContactSettings row into
 * contact_settings, placing each entity field at the placeholder that matches its column position
 * in the query.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import org.galdevel.core.database.entity.ContactSettings

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
class ContactSettingsInsertAdapter : EntityInsertAdapter<ContactSettings>() {
  /**
   * With no conflict clause, SQLite's default ABORT makes the insert fail when a row breaks a
   * uniqueness constraint.
   */
  public override fun createQuery(): String =
      "INSERT INTO `contact_settings` (`contact_key`,`muteUntil`,`last_read_message_uuid`,`last_read_message_timestamp`,`filtering_disabled`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactSettings) {
    statement.bindText(1, entity.contact_key)
    statement.bindLong(2, entity.muteUntil)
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
    // Booleans are stored as integers: true binds 1, false binds 0.
    val _tmp_2: Int = if (entity.filteringDisabled) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
  }
}

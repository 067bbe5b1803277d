/*
 * Supplies the SQL and binding for an update that rewrites all five columns of the
 * contact_settings row whose contact_key equals the entity's.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import org.galdevel.core.database.entity.ContactSettings

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename")
class ContactSettingsUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactSettings>() {
  public override fun createQuery(): String =
      "UPDATE `contact_settings` SET `contact_key` = ?,`muteUntil` = ?,`last_read_message_uuid` = ?,`last_read_message_timestamp` = ?,`filtering_disabled` = ? WHERE `contact_key` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ContactSettings) {
    // Placeholders 1 to 5 are the SET values, in the column order of the query.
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
    val _tmp_2: Int = if (entity.filteringDisabled) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
    // Placeholder 6 is the WHERE key and repeats contact_key, so the key column is rewritten with
    // its own value; when no row has that key, nothing changes.
    statement.bindText(6, entity.contact_key)
  }
}

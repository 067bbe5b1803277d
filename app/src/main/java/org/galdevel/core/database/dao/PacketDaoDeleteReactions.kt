/*
 * Binds each packet id, in list order, to successive placeholders of sql, then steps the statement
 * once and closes it.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection

suspend fun deleteReactions(
    connection: SQLiteConnection,
    sql: String,
    packetIds: List<Int>,
) {
    val _stmt = connection.prepare(sql)
    try {
        var _argIndex = 1
        // Placeholders are 1-based.
        packetIds.forEach { _item: Int ->
            _stmt.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // A single step executes the statement, and no rows are read back.
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

/*
 * Steps the given SQL once with num, widened to Long, bound to the first placeholder, and closes
 * the statement afterwards, also on error.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun deleteNode(
    _connection: SQLiteConnection,
    query: String,
    num: Int,
) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = num.toLong())
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

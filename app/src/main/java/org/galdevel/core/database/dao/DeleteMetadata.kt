/*
 * Executes the given SQL once with num bound as its single parameter, then closes the statement.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun deleteMetadata(
    _connection: SQLiteConnection,
    query: String,
    num: Int,
) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        var _argIndex: Int = 1
        // Placeholder indices start at 1.
        _stmt.bindLong(index = _argIndex, value = num.toLong())
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

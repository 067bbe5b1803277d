/*
 * Steps the given SQL once without arguments and closes the prepared statement even when stepping
 * throws.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun clearMyNodeInfo(_connection: SQLiteConnection,
    query: String) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

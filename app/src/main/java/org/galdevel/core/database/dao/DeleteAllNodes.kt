/*
 * Executes the given argument-free SQL in one step, closing the statement in a finally block.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun deleteAllNodes(_connection: SQLiteConnection, query: String) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

/*
 * Executes the given parameterless SQL once; the finally block closes the prepared statement even
 * on failure.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun deleteNonFavoriteNodes(_connection: SQLiteConnection, query: String) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

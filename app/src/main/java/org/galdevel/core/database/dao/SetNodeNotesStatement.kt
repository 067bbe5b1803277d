/*
 * Prepares the given SQL, binds notes and num as its first two parameters, and steps it once.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection

internal suspend fun setNodeNotesStatement(connection: SQLiteConnection, sql: String, notes: String, num: Int) {
    val statement = connection.prepare(sql)
    try {
        statement.bindText(1, notes)
        statement.bindLong(2, num.toLong())
        statement.step()
    } finally {
        // Runs even when binding or stepping throws, so the prepared statement is released.
        statement.close()
    }
}

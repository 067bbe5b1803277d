/*
 * Binds each node number in order and steps the given SQL once, closing the statement afterwards.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal suspend fun deleteNodes(
    _connection: SQLiteConnection,
    query: String,
    nodeNums: List<Int>,
) {
    val _stmt: SQLiteStatement = _connection.prepare(query)
    try {
        var _argIndex: Int = 1
        // [5, 9] binds 5 at index 1 and 9 at index 2; an empty list binds nothing.
        for (_item: Int in nodeNums) {
            _stmt.bindLong(index = _argIndex, value = _item.toLong())
            _argIndex++
        }
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection

suspend fun deleteReactions(
    connection: SQLiteConnection,
    sql: String,
    packetIds: List<Number>,
) {
    val _stmt = connection.prepare(sql)
    try {
        var _argIndex = 1
        // Placeholders are 1-based. Each id passes through toInt, so values beyond Int range wrap
        // before binding.
        packetIds.forEach { _item: Number ->
            _stmt.bindLong(_argIndex, _item.toInt().toLong())
            _argIndex++
        }
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

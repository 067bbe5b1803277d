/*
 * Runs a query with uuidList bound to its placeholders and returns the first column of each row as
 * an Int, in row order.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection

class GetPacketIdsFromQuery(
    private val sql: String,
    private val uuidList: List<Long>,
) {
    operator fun invoke(connection: SQLiteConnection): List<Int> {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            // Each uuid goes into parameters 1 to n in list order, so the SQL needs one
            // placeholder per element, and an empty list binds nothing.
            for (_item in uuidList) {
                statement.bindLong(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<Int> = ArrayList<Int>()
            while (statement.step()) {
                val _packetId: Int
                // Column 0 is narrowed with toInt, keeping only the low 32 bits.
                _packetId = statement.getLong(0).toInt()
                _result.add(_packetId)
            }
            return _result
        } finally {
            statement.close()
        }
    }
}

/*
 * Turns every row of a caller-supplied query into a DataPacket by decoding the text in the first
 * result column, so the query must select that text first; the statement is closed even on
 * failure.
 */
package org.galdevel.core.database.dao

import androidx.sqlite.SQLiteConnection
import org.galdevel.core.model.DataPacket

@Suppress("UNCHECKED_CAST")
public suspend fun PacketDao_Impl.getAllDataPackets(
    connection: SQLiteConnection,
    sql: String,
): List<DataPacket> {
  val _stmt = connection.prepare(sql)
  try {
    val _result = mutableListOf<DataPacket>()
    while (_stmt.step()) {
      val _item: DataPacket
      val _tmp: String
      _tmp = _stmt.getText(0)
      _item = __converters.dataFromString(_tmp)
      _result.add(_item)
    }
    return _result
  } finally {
    _stmt.close()
  }
}

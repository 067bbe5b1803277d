/*
 * Runs a caller-supplied SQL string and builds a map from each row's contact_key to a Packet made
 * from that same row. The map keeps the first row seen for each key and ignores later rows with
 * that key, so the order in the SQL decides which Packet stands for a contact. mutableMapOf keeps
 * insertion order, so the returned map lists keys in the order their first rows appeared. A row
 * whose Packet columns are all NULL stops the whole read with an error rather than giving a null
 * value.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

internal suspend fun PacketDao_Impl.getContactKeysQuery(connection: SQLiteConnection, sql: String): Map<String, Packet> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      // The map key and the Packet's own contact key both look up the name contact_key, so for a
      // given statement they resolve to the same column index.
      val _columnIndexOfContactKey: Int = getColumnIndexOrThrow(_stmt, "contact_key")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfMyNodeNum: Int = getColumnIndexOrThrow(_stmt, "myNodeNum")
      val _columnIndexOfPort_num: Int = getColumnIndexOrThrow(_stmt, "port_num")
      val _columnIndexOfContact_key: Int = getColumnIndexOrThrow(_stmt, "contact_key")
      val _columnIndexOfReceivedTime: Int = getColumnIndexOrThrow(_stmt, "received_time")
      val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
      val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
      val _columnIndexOfPacketId: Int = getColumnIndexOrThrow(_stmt, "packet_id")
      val _columnIndexOfRoutingError: Int = getColumnIndexOrThrow(_stmt, "routing_error")
      val _columnIndexOfSnr: Int = getColumnIndexOrThrow(_stmt, "snr")
      val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
      val _columnIndexOfHopsAway: Int = getColumnIndexOrThrow(_stmt, "hopsAway")
      val _columnIndexOfSfppHash: Int = getColumnIndexOrThrow(_stmt, "sfpp_hash")
      val _columnIndexOfFiltered: Int = getColumnIndexOrThrow(_stmt, "filtered")
      val _result: MutableMap<String, Packet> = mutableMapOf()
      while (_stmt.step()) {
        val _key: String
        // The key is read before the value columns are checked, so it must be non-NULL even in a
        // row whose Packet columns are all NULL.
        _key = _stmt.getText(_columnIndexOfContactKey)
        // The Packet is built when at least one of its fourteen columns is non-NULL; only a row
        // where every one of them is NULL takes the error branch.
        val _value: Packet?
        if (!(_stmt.isNull(_columnIndexOfUuid) && _stmt.isNull(_columnIndexOfMyNodeNum) &&
            _stmt.isNull(_columnIndexOfPort_num) && _stmt.isNull(_columnIndexOfContact_key) &&
            _stmt.isNull(_columnIndexOfReceivedTime) && _stmt.isNull(_columnIndexOfRead) &&
            _stmt.isNull(_columnIndexOfData) && _stmt.isNull(_columnIndexOfPacketId) &&
            _stmt.isNull(_columnIndexOfRoutingError) && _stmt.isNull(_columnIndexOfSnr) &&
            _stmt.isNull(_columnIndexOfRssi) && _stmt.isNull(_columnIndexOfHopsAway) &&
            _stmt.isNull(_columnIndexOfSfppHash) && _stmt.isNull(_columnIndexOfFiltered))) {
          val _tmpUuid: Long
          _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
          val _tmpMyNodeNum: Int
          // toInt() keeps the low 32 bits, so a stored 4294967297 becomes 1.
          _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
          val _tmpPort_num: Int
          _tmpPort_num = _stmt.getLong(_columnIndexOfPort_num).toInt()
          val _tmpContact_key: String
          _tmpContact_key = _stmt.getText(_columnIndexOfContact_key)
          val _tmpReceivedTime: Long
          _tmpReceivedTime = _stmt.getLong(_columnIndexOfReceivedTime)
          val _tmpRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
          // A nonzero stored value gives true, and 0 gives false.
          _tmpRead = _tmp != 0
          val _tmpData: DataPacket
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfData)
          _tmpData =
            __converters.dataFromString(_tmp_1)
          val _tmpPacketId: Int
          _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
          val _tmpRoutingError: Int
          _tmpRoutingError = _stmt.getLong(_columnIndexOfRoutingError).toInt()
          val _tmpSnr: Float
          _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpHopsAway: Int
          _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
          // A NULL hash stays null instead of being read as a blob before it reaches the
          // converter.
          val _tmpSfppHash: ByteString?
          val _tmp_2: ByteArray?
          if (_stmt.isNull(_columnIndexOfSfppHash)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
          }
          _tmpSfppHash = __converters.bytesToByteString(_tmp_2)
          val _tmpFiltered: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfFiltered).toInt()
          _tmpFiltered = _tmp_3 != 0
          _value =
            Packet(_tmpUuid,_tmpMyNodeNum,_tmpPort_num,_tmpContact_key,_tmpReceivedTime,_tmpRead,_tmpData,_tmpPacketId,_tmpRoutingError,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpSfppHash,_tmpFiltered)
        } else {
          // error() throws IllegalStateException and ends the loop, so the caller gets no partial
          // map, and the finally block still closes the statement.
          error("The column(s) of the map value object of type 'Packet' are NULL but the map's value type argument expect it to be NON-NULL")
        }
        // The first row wins: rows (A, p1), (A, p2), (B, p3) give {A=p1, B=p3}, and p2 is built
        // but dropped.
        if (!_result.containsKey(_key)) {
          _result.put(_key, _value)
        }
      }
      // An empty result gives an empty map.
      return _result
    } finally {
      // The statement is released on both the normal return and the error path.
      _stmt.close()
    }
  }

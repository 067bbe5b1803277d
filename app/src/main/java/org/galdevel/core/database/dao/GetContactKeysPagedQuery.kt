/*
 * Runs a RoomRawQuery, binding its arguments first, and maps every result row to a Packet in
 * statement order. The query carries its own binding function, which is applied to the prepared
 * statement before any row is stepped. Row mapping resolves the fourteen columns by name once,
 * reads each field, and passes the data and sfpp_hash columns through the DAO's __converters. Any
 * paging comes entirely from the SQL and bindings inside the query, and the function returns
 * whatever rows they produce.
 */
package org.galdevel.core.database.dao

import androidx.room3.RoomRawQuery
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

internal suspend fun PacketDao_Impl.getContactKeysPagedQuery(connection: SQLiteConnection, query: RoomRawQuery): List<Packet> {
    val _stmt: SQLiteStatement = connection.prepare(query.sql)
    try {
        // Binding has to happen before the first step(), because the statement runs with whatever
        // values its placeholders hold at that point.
        query.getBindingFunction().invoke(_stmt)
        // Indices are resolved against the prepared statement's result columns, and a missing name
        // throws here before any binding result is read.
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
        val _result: MutableList<Packet> = mutableListOf()
        // When no row matches the bound arguments, the loop never runs and an empty list is
        // returned.
        while (_stmt.step()) {
          val _item: Packet
          val _tmpUuid: Long
          _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
          val _tmpMyNodeNum: Int
          // Only the low 32 bits survive toInt(); for example, a stored 4294967298 becomes 2.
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
          // Any nonzero stored value gives true, and only 0 gives false.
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
          // The stored double is narrowed to Float, which can lose precision.
          _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpHopsAway: Int
          _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
          // A NULL hash is kept as null and is not read with getBlob, so the converter gets either
          // the raw bytes or null.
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
          _item =
            Packet(_tmpUuid,_tmpMyNodeNum,_tmpPort_num,_tmpContact_key,_tmpReceivedTime,_tmpRead,_tmpData,_tmpPacketId,_tmpRoutingError,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpSfppHash,_tmpFiltered)
          // Rows are appended in step order, so the list follows any ORDER BY in the query.
          _result.add(_item)
        }
        return _result
    } finally {
      // The statement is closed here even when binding, a column lookup or a conversion throws.
      _stmt.close()
    }
  }

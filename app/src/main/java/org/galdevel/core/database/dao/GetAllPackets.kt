/*
 * Loads the Packet rows that a caller-supplied query returns for one port number, keeping result
 * order. The port number is bound as the first query parameter, and the fourteen column positions
 * are resolved by name once. Each row is then read field by field into a Packet, whose data column
 * is decoded from text through __converters. The statement is closed in finally, and no matches
 * give an empty list.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

@Suppress("UNCHECKED_CAST")
public suspend fun PacketDao_Impl.getAllPackets(
    connection: SQLiteConnection,
    sql: String,
    portNum: Int,
): List<Packet> {
  val _stmt = connection.prepare(sql)
  try {
    var _argIndex = 1
    // portNum fills the first placeholder; the index is 1 because SQLite parameter numbering
    // starts at 1.
    _stmt.bindLong(_argIndex, portNum.toLong())
    // getColumnIndexOrThrow throws when a name is absent from the result, so the query must return
    // all fourteen of these names.
    val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
    val _columnIndexOfMyNodeNum = getColumnIndexOrThrow(_stmt, "myNodeNum")
    val _columnIndexOfPortNum = getColumnIndexOrThrow(_stmt, "port_num")
    val _columnIndexOfContactKey = getColumnIndexOrThrow(_stmt, "contact_key")
    val _columnIndexOfReceivedTime = getColumnIndexOrThrow(_stmt, "received_time")
    val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
    val _columnIndexOfData = getColumnIndexOrThrow(_stmt, "data")
    val _columnIndexOfPacketId = getColumnIndexOrThrow(_stmt, "packet_id")
    val _columnIndexOfRoutingError = getColumnIndexOrThrow(_stmt, "routing_error")
    val _columnIndexOfSnr = getColumnIndexOrThrow(_stmt, "snr")
    val _columnIndexOfRssi = getColumnIndexOrThrow(_stmt, "rssi")
    val _columnIndexOfHopsAway = getColumnIndexOrThrow(_stmt, "hopsAway")
    val _columnIndexOfSfppHash = getColumnIndexOrThrow(_stmt, "sfpp_hash")
    val _columnIndexOfFiltered = getColumnIndexOrThrow(_stmt, "filtered")
    val _result = mutableListOf<Packet>()
    while (_stmt.step()) {
      val _item: Packet
      val _tmpUuid: Long
      // uuid stays a Long, while the following integer columns are cut to Int, keeping only their
      // low 32 bits.
      _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
      val _tmpMyNodeNum: Int
      _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
      val _tmpPort_num: Int
      _tmpPort_num = _stmt.getLong(_columnIndexOfPortNum).toInt()
      val _tmpContact_key: String
      _tmpContact_key = _stmt.getText(_columnIndexOfContactKey)
      val _tmpReceived_time: Long
      _tmpReceived_time = _stmt.getLong(_columnIndexOfReceivedTime)
      val _tmpRead: Boolean
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
      // SQLite has no boolean type: 0 reads as false and any other value, for example 2 or -1,
      // reads as true.
      _tmpRead = _tmp != 0
      val _tmpData: DataPacket
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfData)
      // data holds a text form of the DataPacket; any exception from the converter leaves the
      // loop, finally closes the statement, and no partial list is returned.
      _tmpData = __converters.dataFromString(_tmp_1)
      val _tmpPacket_id: Int
      _tmpPacket_id = _stmt.getLong(_columnIndexOfPacketId).toInt()
      val _tmpRouting_error: Int
      _tmpRouting_error = _stmt.getLong(_columnIndexOfRoutingError).toInt()
      val _tmpSnr: Float
      _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
      val _tmpRssi: Int
      _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
      val _tmpHopsAway: Int
      _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
      val _tmpSfpp_hash: ByteString?
      val _tmp_2: ByteArray?
      if (_stmt.isNull(_columnIndexOfSfppHash)) {
        _tmp_2 = null
      } else {
        _tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
      }
      _tmpSfpp_hash = __converters.bytesToByteString(_tmp_2)
      val _tmpFiltered: Boolean
      val _tmp_3: Int
      _tmp_3 = _stmt.getLong(_columnIndexOfFiltered).toInt()
      _tmpFiltered = _tmp_3 != 0
      _item =
          Packet(_tmpUuid,_tmpMyNodeNum,_tmpPort_num,_tmpContact_key,_tmpReceived_time,_tmpRead,_tmpData,_tmpPacket_id,_tmpRouting_error,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpSfpp_hash,_tmpFiltered)
      _result.add(_item)
    }
    return _result
  } finally {
    _stmt.close()
  }
}

/*
 * Loads every stored packet whose packet id matches the bound value and turns each row into a
 * Packet, returning them as a list. The caller passes the SQL text, the id and a PacketDao_Impl
 * whose converters decode the data text and the sfpp_hash blob. The statement is prepared, the id
 * is bound, the column indexes are found once, and then the cursor is stepped until rows run out.
 * The statement is closed in a finally block.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import okio.ByteString

import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

/**
 * An empty list, not null, is returned when no row matches.
 */
suspend fun findPacketsWithId(
    connection: SQLiteConnection,
    sql: String,
    packetId: Int,
    daoImpl: PacketDao_Impl
): List<Packet> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
        // Parameters are 1-based, so the packet id fills the first placeholder in sql.
        var _argIndex = 1
        _stmt.bindLong(index = _argIndex, value = packetId.toLong())
        // Each of these fourteen names must appear in the result set or this throws; they are
        // looked up once and reused for every row.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMyNodeNum: Int = getColumnIndexOrThrow(_stmt, "myNodeNum")
        val _columnIndexOfPortNum: Int = getColumnIndexOrThrow(_stmt, "port_num")
        val _columnIndexOfContactKey: Int = getColumnIndexOrThrow(_stmt, "contact_key")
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
        val _result = mutableListOf<Packet>()
        // The loop reads rows until step returns false, so duplicates in the result each become
        // their own Packet in query order.
        while (_stmt.step()) {
            val _item: Packet
            val _tmpUuid: Long
            _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
            val _tmpMyNodeNum: Int
            // Narrowing a Long with toInt keeps the low 32 bits, so for example 4294967296 becomes
            // 0.
            _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
            val _tmpPortNum: Int
            _tmpPortNum = _stmt.getLong(_columnIndexOfPortNum).toInt()
            val _tmpContactKey: String
            _tmpContactKey = _stmt.getText(_columnIndexOfContactKey)
            val _tmpReceivedTime: Long
            _tmpReceivedTime = _stmt.getLong(_columnIndexOfReceivedTime)
            val _tmpRead: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
            // A stored 0 becomes false and any other integer becomes true.
            _tmpRead = _tmp != 0
            val _tmpData: DataPacket?
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfData)
            // The stored text is run through the same converter the other lookups use to produce
            // the nullable DataPacket.
            _tmpData = daoImpl.__converters.dataFromString(value = _tmp_1)
            val _tmpPacketId: Int
            _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
            val _tmpRoutingError: Int
            _tmpRoutingError = _stmt.getLong(_columnIndexOfRoutingError).toInt()
            val _tmpSnr: Float
            // The double value is cut to Float precision.
            _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
            val _tmpRssi: Int
            _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
            val _tmpHopsAway: Int
            _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
            val _tmpSfppHash: ByteString?
            val _tmp_2: ByteArray?
            if (_stmt.isNull(_columnIndexOfSfppHash)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
            }
            _tmpSfppHash = daoImpl.__converters.bytesToByteString(value = _tmp_2)
            val _tmpFiltered: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfFiltered).toInt()
            _tmpFiltered = _tmp_3 != 0
            _item =
                Packet(
                    uuid = _tmpUuid,
                    myNodeNum = _tmpMyNodeNum,
                    data = _tmpData,
                    packet_id = _tmpPacketId,
                    routing_error = _tmpRoutingError,
                    snr = _tmpSnr,
                    rssi = _tmpRssi,
                    hopsAway = _tmpHopsAway,
                    contact_key = _tmpContactKey,
                    received_time = _tmpReceivedTime,
                    read = _tmpRead,
                    port_num = _tmpPortNum,
                    sfpp_hash = _tmpSfppHash,
                    filtered = _tmpFiltered,
                )
            // Rows are appended in the order the cursor yields them.
            _result.add(_item)
        }
        return _result
    } finally {
        // The statement is released even if a row fails to convert part way through the list.
        _stmt.close()
    }
}

/*
 * Looks up a single stored packet by its sfpp hash and rebuilds it as a Packet, returning null
 * when the query yields no row. The caller supplies the SQL text and a PacketDao_Impl, whose
 * converters turn the hash into blob bytes for binding and turn the stored data text and hash blob
 * back into objects. The statement is prepared, the parameter is bound, every column index is
 * resolved by name, and then the cursor is stepped once. The statement is closed in a finally
 * block, so it is released on every path.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import okio.ByteString

import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

/**
 * The sql must select every column named below; a missing name makes getColumnIndexOrThrow throw
 * before any row is read.
 */
suspend fun findPacketBySfppHash(
    connection: SQLiteConnection,
    sql: String,
    daoImpl: PacketDao_Impl,
    hash: ByteString?,
): Packet? {
    val _stmt = connection.prepare(sql)
    try {
        // When the converter returns null bytes, the first parameter is bound as SQL NULL instead
        // of a blob, so no null array ever reaches bindBlob.
        val _tmp: ByteArray? = daoImpl.__converters.byteStringToBytes(hash)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindBlob(1, _tmp)
        }
        // Indexes are resolved by name rather than position, so the query's column order does not
        // matter, but all fourteen names must be present.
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
        val _result: Packet?
        if (_stmt.step()) {
            val _tmpUuid: Long
            _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
            val _tmpMyNodeNum: Int
            // SQLite integers come back as Long and toInt keeps only the low 32 bits, so for
            // example 4294967297 becomes 1.
            _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
            val _tmpPortNum: Int
            _tmpPortNum = _stmt.getLong(_columnIndexOfPortNum).toInt()
            val _tmpContactKey: String
            _tmpContactKey = _stmt.getText(_columnIndexOfContactKey)
            val _tmpReceivedTime: Long
            _tmpReceivedTime = _stmt.getLong(_columnIndexOfReceivedTime)
            val _tmpRead: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfRead).toInt()
            // Any non-zero stored value, such as 1 or 2, reads as true; only 0 reads as false.
            _tmpRead = _tmp_1 != 0
            val _tmpData: DataPacket?
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfData)
            // The data column is stored as text and decoded by the shared converter into a
            // nullable DataPacket.
            _tmpData = daoImpl.__converters.dataFromString(value = _tmp_2)
            val _tmpPacketId: Int
            _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
            val _tmpRoutingError: Int
            _tmpRoutingError = _stmt.getLong(_columnIndexOfRoutingError).toInt()
            val _tmpSnr: Float
            // SNR is stored as a double and narrowed to Float, which can drop precision.
            _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
            val _tmpRssi: Int
            _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
            val _tmpHopsAway: Int
            _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
            val _tmpSfppHash: ByteString?
            val _tmp_3: ByteArray?
            if (_stmt.isNull(_columnIndexOfSfppHash)) {
                _tmp_3 = null
            } else {
                _tmp_3 = _stmt.getBlob(_columnIndexOfSfppHash)
            }
            _tmpSfppHash = daoImpl.__converters.bytesToByteString(value = _tmp_3)
            val _tmpFiltered: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfFiltered).toInt()
            _tmpFiltered = _tmp_4 != 0
            _result =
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
        } else {
            _result = null
        }
        return _result
    } finally {
        // Closing here also covers exceptions thrown by column lookup, stepping or the converters.
        _stmt.close()
    }
}

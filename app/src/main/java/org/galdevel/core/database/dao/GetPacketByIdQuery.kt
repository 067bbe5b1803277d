/*
 * Reads at most one Packet row for a given integer id over an SQLite connection. The invoke
 * operator prepares the supplied SQL, binds requestId as its parameter, resolves the fourteen
 * result columns by name and maps the first row into a Packet. It decodes the data text and the
 * sfpp_hash blob through the converters held by the PacketDao_Impl it was given. The statement is
 * opened and closed within a single call, while the connection stays the caller's to manage.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket

/**
 * Holds one query's SQL text and argument, and every invoke prepares a fresh statement, so the
 * same instance can be invoked again, including on another connection.
 */
class GetPacketByIdQuery(
    private val sql: String,
    private val requestId: Int,
    private val daoImpl: PacketDao_Impl,
) {
    /**
     * Returns null when the query yields no row, and only the first row is read, so any later rows
     * are ignored.
     */
    operator fun invoke(connection: SQLiteConnection): Packet? {
        val statement = connection.prepare(sql)
        try {
            // SQLite parameter indices are 1-based, so requestId goes into the first placeholder.
            var _argIndex = 1
            statement.bindLong(_argIndex, requestId.toLong())
            // Column positions are looked up by name before stepping, so the SELECT may list
            // columns in any order but must include all fourteen names, or getColumnIndexOrThrow
            // throws.
            val _columnIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
            val _columnIndexOfMyNodeNum = getColumnIndexOrThrow(statement, "myNodeNum")
            val _columnIndexOfPortNum = getColumnIndexOrThrow(statement, "port_num")
            val _columnIndexOfContactKey = getColumnIndexOrThrow(statement, "contact_key")
            val _columnIndexOfReceivedTime = getColumnIndexOrThrow(statement, "received_time")
            val _columnIndexOfRead = getColumnIndexOrThrow(statement, "read")
            val _columnIndexOfData = getColumnIndexOrThrow(statement, "data")
            val _columnIndexOfPacketId = getColumnIndexOrThrow(statement, "packet_id")
            val _columnIndexOfRoutingError = getColumnIndexOrThrow(statement, "routing_error")
            val _columnIndexOfSnr = getColumnIndexOrThrow(statement, "snr")
            val _columnIndexOfRssi = getColumnIndexOrThrow(statement, "rssi")
            val _columnIndexOfHopsAway = getColumnIndexOrThrow(statement, "hopsAway")
            val _columnIndexOfSfppHash = getColumnIndexOrThrow(statement, "sfpp_hash")
            val _columnIndexOfFiltered = getColumnIndexOrThrow(statement, "filtered")
            val _result: Packet?
            if (statement.step()) {
                val _tmpUuid: Long
                _tmpUuid = statement.getLong(_columnIndexOfUuid)
                val _tmpMyNodeNum: Int
                // Integer columns come back as 64-bit and toInt keeps only the low 32 bits; for
                // example, a stored 4294967297 becomes 1.
                _tmpMyNodeNum = statement.getLong(_columnIndexOfMyNodeNum).toInt()
                val _tmpPort_num: Int
                _tmpPort_num = statement.getLong(_columnIndexOfPortNum).toInt()
                val _tmpContact_key: String
                _tmpContact_key = statement.getText(_columnIndexOfContactKey)
                val _tmpReceived_time: Long
                _tmpReceived_time = statement.getLong(_columnIndexOfReceivedTime)
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_columnIndexOfRead).toInt()
                // Any nonzero stored value, such as 2 or -1, maps to true, and only 0 gives false.
                _tmpRead = _tmp != 0
                val _tmpData: DataPacket
                val _tmpDataText: String
                _tmpDataText = statement.getText(_columnIndexOfData)
                // The data column holds text that the DAO's converter turns into a DataPacket, and
                // an exception from that converter leaves invoke after the finally block has
                // closed the statement.
                _tmpData = daoImpl.__converters.dataFromString(_tmpDataText)
                val _tmpPacket_id: Int
                _tmpPacket_id = statement.getLong(_columnIndexOfPacketId).toInt()
                val _tmpRouting_error: Int
                _tmpRouting_error = statement.getLong(_columnIndexOfRoutingError).toInt()
                val _tmpSnr: Float
                // SNR is stored as a double and narrowed to Float, which keeps only about seven
                // significant digits.
                _tmpSnr = statement.getDouble(_columnIndexOfSnr).toFloat()
                val _tmpRssi: Int
                _tmpRssi = statement.getLong(_columnIndexOfRssi).toInt()
                val _tmpHopsAway: Int
                _tmpHopsAway = statement.getLong(_columnIndexOfHopsAway).toInt()
                val _tmpSfppHash: ByteString?
                val _tmpSfppHashBytes: ByteArray?
                if (statement.isNull(_columnIndexOfSfppHash)) {
                    _tmpSfppHashBytes = null
                } else {
                    _tmpSfppHashBytes = statement.getBlob(_columnIndexOfSfppHash)
                }
                _tmpSfppHash = daoImpl.__converters.bytesToByteString(_tmpSfppHashBytes)
                val _tmpFiltered: Boolean
                val _tmpFilteredValue: Int
                _tmpFilteredValue = statement.getLong(_columnIndexOfFiltered).toInt()
                // Same nonzero-is-true rule as the read column.
                _tmpFiltered = _tmpFilteredValue != 0
                _result = Packet(
                    uuid = _tmpUuid,
                    myNodeNum = _tmpMyNodeNum,
                    port_num = _tmpPort_num,
                    contact_key = _tmpContact_key,
                    received_time = _tmpReceived_time,
                    read = _tmpRead,
                    data = _tmpData,
                    packet_id = _tmpPacket_id,
                    routing_error = _tmpRouting_error,
                    snr = _tmpSnr,
                    rssi = _tmpRssi,
                    hopsAway = _tmpHopsAway,
                    sfpp_hash = _tmpSfppHash,
                    filtered = _tmpFiltered
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when binding, a column
            // lookup or a converter throws.
            statement.close()
        }
    }
}

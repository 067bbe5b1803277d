/*
 * Reads every row that the caller's query returns into a list of NodeEntity objects, in the order
 * the statement steps through them. Each column's position is looked up once by name before the
 * loop, so the per-row code only uses fixed indexes. Blob columns for user, position, telemetry
 * and pax-count data are decoded through the DAO's __converters. Text, number and flag columns are
 * read directly. The whole result set is built in memory before returning, and the prepared
 * statement is closed on every exit path, including when a decode throws.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.proto.Paxcount
import org.galdevel.proto.Position
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal suspend fun NodeInfoDao_Impl.getAllNodesSnapshot(_connection: SQLiteConnection, _sql: String): List<NodeEntity> {
    // The statement is prepared before the try block, so if prepare itself fails there is no
    // statement to close.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
        // Every column is resolved by name up front, and getColumnIndexOrThrow aborts the call
        // before any row is read if the query does not return one of these names. Renaming a
        // column in the SQL or the schema therefore has to be matched here.
        val _columnIndexOfNum: Int = getColumnIndexOrThrow(_stmt, "num")
        val _columnIndexOfUser: Int = getColumnIndexOrThrow(_stmt, "user")
        val _columnIndexOfLongName: Int = getColumnIndexOrThrow(_stmt, "long_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfSnr: Int = getColumnIndexOrThrow(_stmt, "snr")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfLastHeard: Int = getColumnIndexOrThrow(_stmt, "last_heard")
        val _columnIndexOfDeviceMetrics: Int = getColumnIndexOrThrow(_stmt, "device_metrics")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfViaMqtt: Int = getColumnIndexOrThrow(_stmt, "via_mqtt")
        val _columnIndexOfHopsAway: Int = getColumnIndexOrThrow(_stmt, "hops_away")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfIgnored: Int = getColumnIndexOrThrow(_stmt, "is_ignored")
        val _columnIndexOfMuted: Int = getColumnIndexOrThrow(_stmt, "is_muted")
        val _columnIndexOfEnvironmentMetrics: Int = getColumnIndexOrThrow(_stmt, "environment_metrics")
        val _columnIndexOfPowerMetrics: Int = getColumnIndexOrThrow(_stmt, "power_metrics")
        val _columnIndexOfPaxcounter: Int = getColumnIndexOrThrow(_stmt, "paxcounter")
        val _columnIndexOfPublicKey: Int = getColumnIndexOrThrow(_stmt, "public_key")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfManuallyVerified: Int = getColumnIndexOrThrow(_stmt, "manually_verified")
        val _columnIndexOfNodeStatus: Int = getColumnIndexOrThrow(_stmt, "node_status")
        val _columnIndexOfLastTransport: Int = getColumnIndexOrThrow(_stmt, "last_transport")
        // A query with no rows leaves this list empty, and the caller gets an empty list rather
        // than null.
        val _result: MutableList<NodeEntity> = mutableListOf<NodeEntity>()
        while (_stmt.step()) {
            val _item: NodeEntity
            val _tmpNum: Int
            // Integer columns are read as 64-bit and narrowed with toInt, which keeps only the low
            // 32 bits; for example 4294967297 becomes 1.
            _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
            val _tmpUser: User
            val _tmp: ByteArray
            // The user blob is read and decoded with no isNull check, unlike the public_key column
            // further down.
            _tmp = _stmt.getBlob(_columnIndexOfUser)
            _tmpUser = this.__converters.bytesToUser(_tmp)
            val _tmpLongName: String?
            if (_stmt.isNull(_columnIndexOfLongName)) {
                _tmpLongName = null
            } else {
                _tmpLongName = _stmt.getText(_columnIndexOfLongName)
            }
            val _tmpShortName: String?
            if (_stmt.isNull(_columnIndexOfShortName)) {
                _tmpShortName = null
            } else {
                _tmpShortName = _stmt.getText(_columnIndexOfShortName)
            }
            val _tmpPosition: Position
            val _tmp_1: ByteArray
            _tmp_1 = _stmt.getBlob(_columnIndexOfPosition)
            _tmpPosition = this.__converters.bytesToPosition(_tmp_1)
            val _tmpLatitude: Double
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
            val _tmpSnr: Float
            // SNR is read as a double and narrowed to Float, so digits beyond Float precision are
            // dropped.
            _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
            val _tmpRssi: Int
            _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
            val _tmpLastHeard: Int
            _tmpLastHeard = _stmt.getLong(_columnIndexOfLastHeard).toInt()
            val _tmpDeviceTelemetry: Telemetry
            val _tmp_2: ByteArray
            _tmp_2 = _stmt.getBlob(_columnIndexOfDeviceMetrics)
            _tmpDeviceTelemetry = this.__converters.bytesToTelemetry(_tmp_2)
            val _tmpChannel: Int
            _tmpChannel = _stmt.getLong(_columnIndexOfChannel).toInt()
            val _tmpViaMqtt: Boolean
            // Flags are narrowed to Int and then compared with zero, so 1 or 2 gives true and 0
            // gives false. A stored 4294967296 narrows to 0 and also gives false.
            _tmpViaMqtt = _stmt.getLong(_columnIndexOfViaMqtt).toInt() != 0
            val _tmpHopsAway: Int
            _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
            val _tmpIsFavorite: Boolean
            _tmpIsFavorite = _stmt.getLong(_columnIndexOfFavorite).toInt() != 0
            val _tmpIsIgnored: Boolean
            _tmpIsIgnored = _stmt.getLong(_columnIndexOfIgnored).toInt() != 0
            val _tmpIsMuted: Boolean
            _tmpIsMuted = _stmt.getLong(_columnIndexOfMuted).toInt() != 0
            val _tmpEnvironmentTelemetry: Telemetry
            val _tmp_3: ByteArray
            _tmp_3 = _stmt.getBlob(_columnIndexOfEnvironmentMetrics)
            // The same bytesToTelemetry converter decodes the device, environment and power metric
            // columns. Only the column read differs.
            _tmpEnvironmentTelemetry = this.__converters.bytesToTelemetry(_tmp_3)
            val _tmpPowerTelemetry: Telemetry
            val _tmp_4: ByteArray
            _tmp_4 = _stmt.getBlob(_columnIndexOfPowerMetrics)
            _tmpPowerTelemetry = this.__converters.bytesToTelemetry(_tmp_4)
            val _tmpPaxcounter: Paxcount
            val _tmp_5: ByteArray
            _tmp_5 = _stmt.getBlob(_columnIndexOfPaxcounter)
            _tmpPaxcounter = this.__converters.bytesToPaxcounter(_tmp_5)
            val _tmpPublicKey: ByteString?
            val _tmp_6: ByteArray?
            if (_stmt.isNull(_columnIndexOfPublicKey)) {
                _tmp_6 = null
            } else {
                _tmp_6 = _stmt.getBlob(_columnIndexOfPublicKey)
            }
            _tmpPublicKey = this.__converters.bytesToByteString(_tmp_6)
            val _tmpNotes: String
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
            val _tmpManuallyVerified: Boolean
            _tmpManuallyVerified = _stmt.getLong(_columnIndexOfManuallyVerified).toInt() != 0
            val _tmpNodeStatus: String?
            if (_stmt.isNull(_columnIndexOfNodeStatus)) {
                _tmpNodeStatus = null
            } else {
                _tmpNodeStatus = _stmt.getText(_columnIndexOfNodeStatus)
            }
            val _tmpLastTransport: Int
            _tmpLastTransport = _stmt.getLong(_columnIndexOfLastTransport).toInt()
            // NodeEntity is built positionally, so this argument order must match its
            // constructor's parameter order exactly. Adding or reordering a field needs a matching
            // change here.
            _item = NodeEntity(_tmpNum,_tmpUser,_tmpLongName,_tmpShortName,_tmpPosition,_tmpLatitude,_tmpLongitude,_tmpSnr,_tmpRssi,_tmpLastHeard,_tmpDeviceTelemetry,_tmpChannel,_tmpViaMqtt,_tmpHopsAway,_tmpIsFavorite,_tmpIsIgnored,_tmpIsMuted,_tmpEnvironmentTelemetry,_tmpPowerTelemetry,_tmpPaxcounter,_tmpPublicKey,_tmpNotes,_tmpManuallyVerified,_tmpNodeStatus,_tmpLastTransport)
            _result.add(_item)
        }
        return _result
    } finally {
        // Closing in finally releases the statement whether the loop finishes, a column lookup
        // throws, or a converter throws.
        _stmt.close()
    }
}

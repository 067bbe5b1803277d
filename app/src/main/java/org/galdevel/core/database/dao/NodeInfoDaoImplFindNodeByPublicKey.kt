/*
 * Looks up a single node row by public key and rebuilds it as a NodeEntity. The caller's SQL is
 * prepared on the given connection, the key is bound as parameter 1, every column index is
 * resolved by name, and the statement is stepped once. When a row comes back, each column is read
 * with the getter for its stored type. The protobuf and key columns also go through the DAO's
 * __converters before the positional NodeEntity constructor call. The statement is closed in the
 * finally block on every path, including when a converter or a column lookup throws.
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

/** Binds [publicKey] to [sql], runs it and maps the first row to a [NodeEntity], or returns null when there is no row. */
internal suspend fun NodeInfoDao_Impl.findNodeByPublicKey(
    connection: SQLiteConnection,
    sql: String,
    publicKey: ByteString?,
): NodeEntity? {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // The converter result is nullable, so a null key is bound as SQL NULL rather than as
            // a blob. SQLite parameter indices are 1-based, which is why the single key sits at
            // index 1.
            val _tmp: ByteArray? = __converters.byteStringToBytes(publicKey)
            if (_tmp == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindBlob(1, _tmp)
            }
            // Indices are looked up by column name, so the order of the SQL's select list does not
            // matter. Each of these 25 names must appear in the result, or getColumnIndexOrThrow
            // throws before any row is read.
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
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfIsIgnored: Int = getColumnIndexOrThrow(_stmt, "is_ignored")
            val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_stmt, "is_muted")
            val _columnIndexOfEnvironmentMetrics: Int = getColumnIndexOrThrow(_stmt, "environment_metrics")
            val _columnIndexOfPowerMetrics: Int = getColumnIndexOrThrow(_stmt, "power_metrics")
            val _columnIndexOfPaxcounter: Int = getColumnIndexOrThrow(_stmt, "paxcounter")
            val _columnIndexOfPublicKey: Int = getColumnIndexOrThrow(_stmt, "public_key")
            val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
            val _columnIndexOfManuallyVerified: Int = getColumnIndexOrThrow(_stmt, "manually_verified")
            val _columnIndexOfNodeStatus: Int = getColumnIndexOrThrow(_stmt, "node_status")
            val _columnIndexOfLastTransport: Int = getColumnIndexOrThrow(_stmt, "last_transport")
            // Only one step is taken: the first row is mapped and any further rows are ignored,
            // while a query with no rows leaves the result null.
            val _result: NodeEntity?
            if (_stmt.step()) {
                val _tmpNum: Int
                // Integer columns come back as Long, and toInt keeps only the low 32 bits, so a
                // stored 4294967297 would read as 1.
                _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
                val _tmpUser: User
                val _tmp_1: ByteArray
                // Unlike long_name and short_name, the user, position, metrics and paxcounter
                // blobs are read with no isNull check and handed straight to their converters.
                _tmp_1 = _stmt.getBlob(_columnIndexOfUser)
                _tmpUser = __converters.bytesToUser(_tmp_1)
                // Nullable text columns are tested with isNull first, so an SQL NULL maps to a
                // Kotlin null instead of being read as text.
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
                val _tmp_2: ByteArray
                _tmp_2 = _stmt.getBlob(_columnIndexOfPosition)
                _tmpPosition = __converters.bytesToPosition(_tmp_2)
                val _tmpLatitude: Double
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                val _tmpSnr: Float
                // snr is read as a double and narrowed to Float, so digits beyond Float precision
                // are dropped.
                _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
                val _tmpRssi: Int
                _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
                val _tmpLastHeard: Int
                _tmpLastHeard = _stmt.getLong(_columnIndexOfLastHeard).toInt()
                val _tmpDeviceMetrics: Telemetry
                val _tmp_3: ByteArray
                _tmp_3 = _stmt.getBlob(_columnIndexOfDeviceMetrics)
                _tmpDeviceMetrics = __converters.bytesToTelemetry(_tmp_3)
                val _tmpChannel: Int
                _tmpChannel = _stmt.getLong(_columnIndexOfChannel).toInt()
                val _tmpViaMqtt: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfViaMqtt).toInt()
                // Booleans are stored as integers and any non-zero value counts as true, so 0
                // gives false while 1 or 2 both give true.
                _tmpViaMqtt = _tmp_4 != 0
                val _tmpHopsAway: Int
                _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
                val _tmpIsFavorite: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpIsFavorite = _tmp_5 != 0
                val _tmpIsIgnored: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsIgnored).toInt()
                _tmpIsIgnored = _tmp_6 != 0
                val _tmpIsMuted: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                _tmpIsMuted = _tmp_7 != 0
                val _tmpEnvironmentMetrics: Telemetry
                val _tmp_8: ByteArray
                _tmp_8 = _stmt.getBlob(_columnIndexOfEnvironmentMetrics)
                _tmpEnvironmentMetrics = __converters.bytesToTelemetry(_tmp_8)
                val _tmpPowerMetrics: Telemetry
                val _tmp_9: ByteArray
                _tmp_9 = _stmt.getBlob(_columnIndexOfPowerMetrics)
                _tmpPowerMetrics = __converters.bytesToTelemetry(_tmp_9)
                val _tmpPaxcounter: Paxcount
                val _tmp_10: ByteArray
                _tmp_10 = _stmt.getBlob(_columnIndexOfPaxcounter)
                _tmpPaxcounter = __converters.bytesToPaxcounter(_tmp_10)
                // public_key is nullable, so a NULL column passes a null array to
                // bytesToByteString instead of calling getBlob.
                val _tmpPublicKey: ByteString?
                val _tmp_11: ByteArray?
                if (_stmt.isNull(_columnIndexOfPublicKey)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.getBlob(_columnIndexOfPublicKey)
                }
                _tmpPublicKey = __converters.bytesToByteString(_tmp_11)
                val _tmpNotes: String
                // notes is read as non-null text without an isNull check, unlike node_status
                // below.
                _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                val _tmpManuallyVerified: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfManuallyVerified).toInt()
                _tmpManuallyVerified = _tmp_12 != 0
                val _tmpNodeStatus: String?
                if (_stmt.isNull(_columnIndexOfNodeStatus)) {
                    _tmpNodeStatus = null
                } else {
                    _tmpNodeStatus = _stmt.getText(_columnIndexOfNodeStatus)
                }
                val _tmpLastTransport: Int
                _tmpLastTransport = _stmt.getLong(_columnIndexOfLastTransport).toInt()
                // Arguments are positional, so this order must match NodeEntity's constructor
                // parameter order exactly. Adding or moving a field there needs the same change
                // here.
                _result =
                    NodeEntity(_tmpNum,_tmpUser,_tmpLongName,_tmpShortName,_tmpPosition,_tmpLatitude,_tmpLongitude,_tmpSnr,_tmpRssi,_tmpLastHeard,_tmpDeviceMetrics,_tmpChannel,_tmpViaMqtt,_tmpHopsAway,_tmpIsFavorite,_tmpIsIgnored,_tmpIsMuted,_tmpEnvironmentMetrics,_tmpPowerMetrics,_tmpPaxcounter,_tmpPublicKey,_tmpNotes,_tmpManuallyVerified,_tmpNodeStatus,_tmpLastTransport)
            } else {
                _result = null
            }
            // Returning inside try still runs the finally block, so the statement is closed before
            // the caller sees the result.
            return _result
        } finally {
            _stmt.close()
        }
    }

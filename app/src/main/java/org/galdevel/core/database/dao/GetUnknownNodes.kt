/*
 * Runs a caller-supplied query on an open SQLite connection and turns every result row into a
 * NodeEntity, in the order the statement yields the rows. Column positions are resolved by name
 * once, before the loop. Each row is then read field by field: protobuf and telemetry blobs are
 * decoded by the converters held by the passed NodeInfoDao_Impl, integers are read as Long and
 * narrowed, and integer flags become Booleans. The function owns the statement and closes it in a
 * finally block whether the loop finishes or throws.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.proto.Paxcount
import org.galdevel.proto.Position
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User
import okio.ByteString

/**
 * The SQL must select every column named below, because getColumnIndexOrThrow throws for any
 * missing name; extra columns are ignored.
 */
suspend fun SQLiteConnection.getUnknownNodes(sql: String, impl: NodeInfoDao_Impl): List<NodeEntity> {
  val _stmt: SQLiteStatement = prepare(sql)
  try {
    // Indices are looked up by name, so the query may select columns in any order, and each lookup
    // happens once rather than once per row.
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
    val _result: MutableList<NodeEntity> = mutableListOf()
    // step() advances to the next row and returns false after the last one, so a query that
    // matches nothing skips the loop and returns an empty list.
    while (_stmt.step()) {
      val _item: NodeEntity
      val _tmpNum: Int
      // SQLite integers are read as Long and narrowed with toInt(), which keeps the low 32 bits:
      // 4294967295 becomes -1, while values within Int range pass unchanged.
      _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
      val _tmpUser: User
      val _tmp: ByteArray
      _tmp = _stmt.getBlob(_columnIndexOfUser)
      // The user blob is decoded by the shared converters on impl; any exception the converter
      // raises propagates to the caller after the finally block closes the statement.
      _tmpUser = impl.__converters.bytesToUser(_tmp)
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
      _tmpPosition = impl.__converters.bytesToPosition(_tmp_1)
      val _tmpLatitude: Double
      _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
      val _tmpLongitude: Double
      _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
      val _tmpSnr: Float
      // SNR is stored as a double and narrowed to Float, so digits beyond Float precision are
      // dropped.
      _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
      val _tmpRssi: Int
      _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
      val _tmpLastHeard: Int
      _tmpLastHeard = _stmt.getLong(_columnIndexOfLastHeard).toInt()
      val _tmpDeviceMetrics: Telemetry
      val _tmp_2: ByteArray
      _tmp_2 = _stmt.getBlob(_columnIndexOfDeviceMetrics)
      _tmpDeviceMetrics = impl.__converters.bytesToTelemetry(_tmp_2)
      val _tmpChannel: Int
      _tmpChannel = _stmt.getLong(_columnIndexOfChannel).toInt()
      val _tmpViaMqtt: Boolean
      val _tmp_3: Int
      _tmp_3 = _stmt.getLong(_columnIndexOfViaMqtt).toInt()
      // Flags stored as integers read as true for any nonzero value: 1 and 2 both give true, and
      // only 0 gives false.
      _tmpViaMqtt = _tmp_3 != 0
      val _tmpHopsAway: Int
      _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
      val _tmpIsFavorite: Boolean
      val _tmp_4: Int
      _tmp_4 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
      _tmpIsFavorite = _tmp_4 != 0
      val _tmpIsIgnored: Boolean
      val _tmp_5: Int
      _tmp_5 = _stmt.getLong(_columnIndexOfIsIgnored).toInt()
      _tmpIsIgnored = _tmp_5 != 0
      val _tmpIsMuted: Boolean
      val _tmp_6: Int
      _tmp_6 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
      _tmpIsMuted = _tmp_6 != 0
      val _tmpEnvironmentMetrics: Telemetry
      val _tmp_7: ByteArray
      _tmp_7 = _stmt.getBlob(_columnIndexOfEnvironmentMetrics)
      _tmpEnvironmentMetrics = impl.__converters.bytesToTelemetry(_tmp_7)
      val _tmpPowerMetrics: Telemetry
      val _tmp_8: ByteArray
      _tmp_8 = _stmt.getBlob(_columnIndexOfPowerMetrics)
      _tmpPowerMetrics = impl.__converters.bytesToTelemetry(_tmp_8)
      val _tmpPaxcounter: Paxcount
      val _tmp_9: ByteArray
      _tmp_9 = _stmt.getBlob(_columnIndexOfPaxcounter)
      _tmpPaxcounter = impl.__converters.bytesToPaxcounter(_tmp_9)
      val _tmpPublicKey: ByteString?
      val _tmp_10: ByteArray?
      if (_stmt.isNull(_columnIndexOfPublicKey)) {
        _tmp_10 = null
      } else {
        _tmp_10 = _stmt.getBlob(_columnIndexOfPublicKey)
      }
      _tmpPublicKey = impl.__converters.bytesToByteString(_tmp_10)
      val _tmpNotes: String
      // notes is read with getText without an isNull check and is assigned to a non-null String.
      _tmpNotes = _stmt.getText(_columnIndexOfNotes)
      val _tmpManuallyVerified: Boolean
      val _tmp_11: Int
      _tmp_11 = _stmt.getLong(_columnIndexOfManuallyVerified).toInt()
      _tmpManuallyVerified = _tmp_11 != 0
      val _tmpNodeStatus: String?
      if (_stmt.isNull(_columnIndexOfNodeStatus)) {
        _tmpNodeStatus = null
      } else {
        _tmpNodeStatus = _stmt.getText(_columnIndexOfNodeStatus)
      }
      val _tmpLastTransport: Int
      _tmpLastTransport = _stmt.getLong(_columnIndexOfLastTransport).toInt()
      // Arguments are positional, so their order must match NodeEntity's constructor; swapping two
      // same-typed values such as rssi and lastHeard would still compile but would put data in the
      // wrong fields.
      _item = NodeEntity(_tmpNum,_tmpUser,_tmpLongName,_tmpShortName,_tmpPosition,_tmpLatitude,_tmpLongitude,_tmpSnr,_tmpRssi,_tmpLastHeard,_tmpDeviceMetrics,_tmpChannel,_tmpViaMqtt,_tmpHopsAway,_tmpIsFavorite,_tmpIsIgnored,_tmpIsMuted,_tmpEnvironmentMetrics,_tmpPowerMetrics,_tmpPaxcounter,_tmpPublicKey,_tmpNotes,_tmpManuallyVerified,_tmpNodeStatus,_tmpLastTransport)
      _result.add(_item)
    }
    // Returning inside try still runs the finally block, so the statement is closed before the
    // list reaches the caller.
    return _result
  } finally {
    _stmt.close()
  }
}

/*
 * Runs a query that takes a single integer, lastHeard, and maps every returned row to a NodeEntity
 * with no related data attached. The statement is bound, its column positions are resolved by name
 * once, and one forward pass over the rows decodes each column into the entity fields.
 * Blob-encoded protocol types are decoded through __converters. The list comes back in the order
 * the query yields rows, and the statement is closed afterwards whether or not an exception
 * occurs.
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

/**
 * Only placeholder 1 is bound, with lastHeard; how that number is compared against stored rows is
 * decided entirely by the sql text.
 */
@Suppress("CheckResult", "LongMethod", "MagicNumber")
public suspend fun NodeInfoDao_Impl.getNodesOlderThanFromConnection(
  connection: SQLiteConnection,
  sql: String,
  lastHeard: Int,
): List<NodeEntity> {
  val _stmt: SQLiteStatement = connection.prepare(sql)
  try {
    var _argIndex = 1
    // The Int is widened to Long for binding, so negative values pass through unchanged; for
    // example, -5 binds as -5.
    _stmt.bindLong(_argIndex, lastHeard.toLong())
    // Positions are resolved once before the loop and reused for every row; a missing column name
    // throws here, before any row is decoded.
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
    // Unlike the node list query, there is no metadata pass, so one step loop is enough and the
    // statement is never reset.
    val _result: MutableList<NodeEntity> = mutableListOf()
    while (_stmt.step()) {
      val _item: NodeEntity
      val _tmpNum: Int
      // Narrowing to Int keeps the low 32 bits, so a num above Int.MAX_VALUE, such as 3000000000,
      // comes out as -1294967296.
      _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
      val _tmpUser: User
      val _tmp: ByteArray
      _tmp = _stmt.getBlob(_columnIndexOfUser)
      _tmpUser = __converters.bytesToUser(_tmp)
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
      val _tmpPositionBytes: ByteArray
      _tmpPositionBytes = _stmt.getBlob(_columnIndexOfPosition)
      _tmpPosition = __converters.bytesToPosition(_tmpPositionBytes)
      val _tmpLatitude: Double
      _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
      val _tmpLongitude: Double
      _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
      val _tmpSnr: Float
      _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
      val _tmpRssi: Int
      _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
      val _tmpLastHeard: Int
      _tmpLastHeard = _stmt.getLong(_columnIndexOfLastHeard).toInt()
      val _tmpDeviceTelemetry: Telemetry
      val _tmpDeviceMetricsBytes: ByteArray
      _tmpDeviceMetricsBytes = _stmt.getBlob(_columnIndexOfDeviceMetrics)
      _tmpDeviceTelemetry = __converters.bytesToTelemetry(_tmpDeviceMetricsBytes)
      val _tmpChannel: Int
      _tmpChannel = _stmt.getLong(_columnIndexOfChannel).toInt()
      val _tmpViaMqtt: Boolean
      // via_mqtt, is_favorite, is_ignored, is_muted and manually_verified are stored as integers,
      // and each maps any nonzero value to true and only 0 to false.
      _tmpViaMqtt = _stmt.getLong(_columnIndexOfViaMqtt).toInt() != 0
      val _tmpHopsAway: Int
      _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
      val _tmpIsFavorite: Boolean
      _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
      val _tmpIsIgnored: Boolean
      _tmpIsIgnored = _stmt.getLong(_columnIndexOfIsIgnored).toInt() != 0
      val _tmpIsMuted: Boolean
      _tmpIsMuted = _stmt.getLong(_columnIndexOfIsMuted).toInt() != 0
      val _tmpEnvironmentTelemetry: Telemetry
      val _tmpEnvironmentMetricsBytes: ByteArray
      _tmpEnvironmentMetricsBytes = _stmt.getBlob(_columnIndexOfEnvironmentMetrics)
      _tmpEnvironmentTelemetry = __converters.bytesToTelemetry(_tmpEnvironmentMetricsBytes)
      val _tmpPowerTelemetry: Telemetry
      val _tmpPowerMetricsBytes: ByteArray
      _tmpPowerMetricsBytes = _stmt.getBlob(_columnIndexOfPowerMetrics)
      _tmpPowerTelemetry = __converters.bytesToTelemetry(_tmpPowerMetricsBytes)
      val _tmpPaxcounter: Paxcount
      val _tmpPaxcounterBytes: ByteArray
      _tmpPaxcounterBytes = _stmt.getBlob(_columnIndexOfPaxcounter)
      _tmpPaxcounter = __converters.bytesToPaxcounter(_tmpPaxcounterBytes)
      val _tmpPublicKey: ByteString?
      val _tmpPublicKeyBytes: ByteArray?
      if (_stmt.isNull(_columnIndexOfPublicKey)) {
        _tmpPublicKeyBytes = null
      } else {
        _tmpPublicKeyBytes = _stmt.getBlob(_columnIndexOfPublicKey)
      }
      // A SQL NULL public key is passed to the converter as null rather than as an empty array, so
      // absent and zero-length keys stay distinct at this step.
      _tmpPublicKey = __converters.bytesToByteString(_tmpPublicKeyBytes)
      val _tmpNotes: String
      _tmpNotes = _stmt.getText(_columnIndexOfNotes)
      val _tmpManuallyVerified: Boolean
      val _tmpManuallyVerifiedValue: Int
      _tmpManuallyVerifiedValue = _stmt.getLong(_columnIndexOfManuallyVerified).toInt()
      _tmpManuallyVerified = _tmpManuallyVerifiedValue != 0
      val _tmpNodeStatus: String?
      if (_stmt.isNull(_columnIndexOfNodeStatus)) {
        _tmpNodeStatus = null
      } else {
        _tmpNodeStatus = _stmt.getText(_columnIndexOfNodeStatus)
      }
      val _tmpLastTransport: Int
      _tmpLastTransport = _stmt.getLong(_columnIndexOfLastTransport).toInt()
      // Arguments are positional and follow the NodeEntity constructor's parameter order; adding
      // or reordering a column means changing both this call and the index lookups above.
      _item =
        NodeEntity(_tmpNum, _tmpUser, _tmpLongName, _tmpShortName, _tmpPosition, _tmpLatitude, _tmpLongitude, _tmpSnr,
            _tmpRssi, _tmpLastHeard, _tmpDeviceTelemetry, _tmpChannel, _tmpViaMqtt, _tmpHopsAway, _tmpIsFavorite,
            _tmpIsIgnored, _tmpIsMuted, _tmpEnvironmentTelemetry, _tmpPowerTelemetry, _tmpPaxcounter, _tmpPublicKey,
            _tmpNotes, _tmpManuallyVerified, _tmpNodeStatus, _tmpLastTransport)
      // Rows are appended in the order step returns them, so any ordering comes from the sql.
      _result.add(_item)
    }
    return _result
  } finally {
    // The finally block closes the statement on normal return and on any exception thrown while
    // binding, looking up columns or decoding blobs.
    _stmt.close()
  }
}

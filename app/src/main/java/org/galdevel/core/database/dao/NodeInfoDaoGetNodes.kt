/*
 * Runs a caller-supplied node query and turns every row into a NodeWithRelations that pairs a
 * NodeEntity with its optional MetadataEntity. The prepared statement is walked twice. A first
 * pass only gathers each row's num into a LongSparseArray, and the relationship helper is then
 * handed that array to look up metadata for those keys together. After a reset, a second pass
 * decodes the full rows and picks each row's metadata from the same array. Blob columns are
 * decoded through __converters into protocol types, and the statement is closed on every exit
 * path.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.MetadataEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.NodeWithRelations
import org.galdevel.proto.Paxcount
import org.galdevel.proto.Position
import org.galdevel.proto.Telemetry
import org.galdevel.proto.User

/**
 * The sql string must hold 17 positional placeholders in the order bound below: includeUnknown
 * once, filter five times, lastHeardMin twice, hopsAwayMax twice and sort seven times. The
 * returned list keeps the row order the query produces.
 */
@Suppress("CheckResult", "ComplexCondition", "LongMethod", "LongParameterList", "MagicNumber")
public suspend fun NodeInfoDao_Impl.getNodesFromConnection(
  connection: SQLiteConnection,
  sql: String,
  includeUnknown: Boolean,
  filter: String,
  lastHeardMin: Int,
  hopsAwayMax: Int,
  sort: String,
): List<NodeWithRelations> {
  val _stmt: SQLiteStatement = connection.prepare(sql)
  try {
    var _argIndex = 1
    // SQLite has no boolean type, so the flag is bound as 1 for true and 0 for false.
    val _tmp: Int = if (includeUnknown) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    // The same filter text fills placeholders 2 through 6, so each of those five spots in the
    // query sees an identical value.
    _stmt.bindText(_argIndex, filter)
    _argIndex = 3
    _stmt.bindText(_argIndex, filter)
    _argIndex = 4
    _stmt.bindText(_argIndex, filter)
    _argIndex = 5
    _stmt.bindText(_argIndex, filter)
    _argIndex = 6
    _stmt.bindText(_argIndex, filter)
    _argIndex = 7
    _stmt.bindLong(_argIndex, lastHeardMin.toLong())
    _argIndex = 8
    _stmt.bindLong(_argIndex, lastHeardMin.toLong())
    _argIndex = 9
    _stmt.bindLong(_argIndex, hopsAwayMax.toLong())
    _argIndex = 10
    _stmt.bindLong(_argIndex, hopsAwayMax.toLong())
    _argIndex = 11
    // sort is bound as text into placeholders 11 to 17; the query itself decides how that text
    // affects ordering.
    _stmt.bindText(_argIndex, sort)
    _argIndex = 12
    _stmt.bindText(_argIndex, sort)
    _argIndex = 13
    _stmt.bindText(_argIndex, sort)
    _argIndex = 14
    _stmt.bindText(_argIndex, sort)
    _argIndex = 15
    _stmt.bindText(_argIndex, sort)
    _argIndex = 16
    _stmt.bindText(_argIndex, sort)
    _argIndex = 17
    _stmt.bindText(_argIndex, sort)
    // Each lookup throws if the result set lacks that column name, so a query that renames or
    // drops a column fails here before any row is read.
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
    // Keys are node nums and values start as null; a num seen on several rows is stored once,
    // because put overwrites the same key.
    val _collectionMetadata: LongSparseArray<MetadataEntity?> = LongSparseArray<MetadataEntity?>()
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_columnIndexOfNum)
      _collectionMetadata.put(_tmpKey, null)
    }
    // Rewinds the cursor so the second loop starts again at the first row, and the bound values
    // stay attached, so no rebinding is needed. Without this, the next step would report no rows
    // and the result would be empty.
    _stmt.reset()
    // Must run between the two passes: it needs the full set of keys from the first pass, and the
    // second pass reads whatever it leaves in the array.
    __fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity(connection, _collectionMetadata)
    val _result: MutableList<NodeWithRelations> = mutableListOf()
    while (_stmt.step()) {
      val _item: NodeEntity
      val _tmpNum: Int
      // Long.toInt keeps only the low 32 bits, so a stored 4294967295 becomes -1 here; the
      // metadata lookup below uses the untruncated Long instead.
      _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
      val _tmpUser: User
      val _tmpUserBytes: ByteArray
      _tmpUserBytes = _stmt.getBlob(_columnIndexOfUser)
      _tmpUser = __converters.bytesToUser(_tmpUserBytes)
      // Only long_name, short_name, public_key and node_status are checked for SQL NULL; the other
      // columns are read straight into non-null types.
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
      // SNR is stored as a double and narrowed to Float, which keeps only about seven significant
      // digits.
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
      // Any nonzero integer counts as true, so 2 as well as 1 gives true; only 0 gives false.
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
      _item =
        NodeEntity(_tmpNum, _tmpUser, _tmpLongName, _tmpShortName, _tmpPosition, _tmpLatitude, _tmpLongitude, _tmpSnr,
            _tmpRssi, _tmpLastHeard, _tmpDeviceTelemetry, _tmpChannel, _tmpViaMqtt, _tmpHopsAway, _tmpIsFavorite,
            _tmpIsIgnored, _tmpIsMuted, _tmpEnvironmentTelemetry, _tmpPowerTelemetry, _tmpPaxcounter, _tmpPublicKey,
            _tmpNotes, _tmpManuallyVerified, _tmpNodeStatus, _tmpLastTransport)
      val _tmpMetadata: MetadataEntity?
      val _tmpRowKey: Long
      // Re-reads num as a Long so the key matches exactly what the first pass stored, even for
      // values that the Int conversion above would have changed.
      _tmpRowKey = _stmt.getLong(_columnIndexOfNum)
      // LongSparseArray.get returns null both for a key left null and for a missing key, so such a
      // node is still returned, just with null metadata.
      _tmpMetadata = _collectionMetadata.get(_tmpRowKey)
      _result.add(NodeWithRelations(_item, _tmpMetadata))
    }
    return _result
  } finally {
    // Closing in finally releases the statement whether the method returns normally or a bind,
    // column lookup or decode throws.
    _stmt.close()
  }
}

/*
 * Looks up one node by its number and returns it together with its metadata as a
 * NodeWithRelations, or null when no row matches. The supplied SQL takes the number as its only
 * bound argument. The statement is stepped twice. A first pass gathers the num key of every row
 * into a LongSparseArray, then the statement is reset and that map goes to the relationship
 * loader. A second pass reads only the first row into a NodeEntity and looks up its metadata in
 * the same map. The statement is closed in finally, whether the method returns or throws.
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
 * Precondition: _sql must have exactly one placeholder and must return every column named below,
 * because getColumnIndexOrThrow throws when a name is missing. Only the prepared statement is
 * owned and closed here; _connection is left open for the caller.
 */
suspend fun NodeInfoDao_Impl.getNodeByNum(_sql: String, num: Int, _connection: SQLiteConnection): NodeWithRelations? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite binding indices start at 1, so the node number fills the first placeholder.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, num.toLong())
      // Indices are resolved by name once, before any step, so the reads below don't depend on the
      // column order of the SELECT.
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
      // First pass collects the node keys so their metadata can be loaded before the row is read.
      val _collectionMetadata: LongSparseArray<MetadataEntity?> = LongSparseArray<MetadataEntity?>()
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfNum)
        _collectionMetadata.put(_key, null)
      }
      _stmt.reset()
      __fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity(_connection,
          _collectionMetadata)
      val _result: NodeWithRelations?
      if (_stmt.step()) {
        val _tmpNode: NodeEntity
        val _tmpNum: Int
        // The stored 64-bit integer is narrowed with toInt, which keeps the low 32 bits, so a
        // value above Int.MAX_VALUE wraps to a negative number.
        _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
        val _tmpUser: User
        val _tmp: ByteArray
        // Unlike the text columns, the blob columns are read with no isNull check, so user,
        // position, the three telemetry columns and paxcounter are treated as always present.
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
        val _tmp_2: ByteArray
        _tmp_2 = _stmt.getBlob(_columnIndexOfPosition)
        _tmpPosition = __converters.bytesToPosition(_tmp_2)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpSnr: Float
        // SQLite returns REAL as a Double; toFloat keeps roughly 7 significant digits, so -7.25
        // survives exactly but -7.123456789 does not.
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
        // Any nonzero stored integer reads as true, so both 1 and 2 give true and only 0 gives
        // false. The same rule applies to every flag below.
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
        val _tmpPublicKey: ByteString?
        val _tmp_11: ByteArray?
        if (_stmt.isNull(_columnIndexOfPublicKey)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getBlob(_columnIndexOfPublicKey)
        }
        // The converter receives null when the column is NULL and the raw bytes otherwise.
        _tmpPublicKey = __converters.bytesToByteString(_tmp_11)
        val _tmpNotes: String
        // notes is read as non-null text, with no isNull branch.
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
        // The values are passed by position, so this argument order must follow the NodeEntity
        // constructor exactly.
        _tmpNode =
            NodeEntity(_tmpNum,_tmpUser,_tmpLongName,_tmpShortName,_tmpPosition,_tmpLatitude,_tmpLongitude,_tmpSnr,_tmpRssi,_tmpLastHeard,_tmpDeviceMetrics,_tmpChannel,_tmpViaMqtt,_tmpHopsAway,_tmpIsFavorite,_tmpIsIgnored,_tmpIsMuted,_tmpEnvironmentMetrics,_tmpPowerMetrics,_tmpPaxcounter,_tmpPublicKey,_tmpNotes,_tmpManuallyVerified,_tmpNodeStatus,_tmpLastTransport)
        val _tmpMetadata: MetadataEntity?
        val _tmpKey: Long
        // The key is read again from the current row, so the metadata attached is the one loaded
        // for this node.
        _tmpKey = _stmt.getLong(_columnIndexOfNum)
        _tmpMetadata = _collectionMetadata.get(_tmpKey)
        _result = NodeWithRelations(_tmpNode,_tmpMetadata)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

/*
 * Runs a caller-supplied query and builds a map from node number to NodeWithRelations, pairing
 * each row's NodeEntity with a MetadataEntity fetched in bulk. The statement is stepped twice. The
 * first pass gathers every node number into a LongSparseArray. The statement is then reset and
 * impl's relationship fetcher is handed that array. The second pass builds the entities and looks
 * their metadata up in the same array. Rows are decoded the same way as in getUnknownNodes, and
 * the statement is closed in finally on success or failure.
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
 * The SQL must select every column named below. An empty result gives an empty map, and rows that
 * share a num keep only the first one.
 */
suspend fun SQLiteConnection.nodeDbByNum(sql: String, impl: NodeInfoDao_Impl): Map<Int, NodeWithRelations> {
  val _stmt: SQLiteStatement = prepare(sql)
  try {
    // num is looked up twice: _columnIndexOfNum supplies the map key, while _columnIndexOfNum_1
    // feeds the entity's num and the metadata lookup.
    val _columnIndexOfNum: Int = getColumnIndexOrThrow(_stmt, "num")
    val _columnIndexOfNum_1: Int = getColumnIndexOrThrow(_stmt, "num")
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
    // Keys are node numbers as Long. Values start as null placeholders and are read back as each
    // row's metadata during the second pass.
    val _collectionMetadata: LongSparseArray<MetadataEntity?> = LongSparseArray<MetadataEntity?>()
    // First pass collects the node numbers whose metadata is fetched before building the result.
    while (_stmt.step()) {
      val _tmpKey: Long
      _tmpKey = _stmt.getLong(_columnIndexOfNum_1)
      // put on an existing key overwrites it, so duplicate numbers collapse: rows numbered 5, 7, 5
      // leave the keys {5, 7}.
      _collectionMetadata.put(_tmpKey, null)
    }
    // reset rewinds the statement so that the second loop reads the same rows again from the
    // start.
    _stmt.reset()
    // The metadata fetch has to run between the two passes. It receives the full key set, and any
    // key still mapped to null afterwards gives that node null metadata.
    impl.__fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity(this, _collectionMetadata)
    val _result: MutableMap<Int, NodeWithRelations> = mutableMapOf()
    while (_stmt.step()) {
      val _key: Int
      // The key is narrowed with toInt(), so a num outside Int range keeps only its low 32 bits.
      _key = _stmt.getLong(_columnIndexOfNum).toInt()
      // error() throws IllegalStateException only when every entity column is NULL, because a
      // non-null map value cannot be built from such a row. A row with only some NULL columns
      // passes this check.
      if (_stmt.isNull(_columnIndexOfNum_1) && _stmt.isNull(_columnIndexOfUser) && _stmt.isNull(_columnIndexOfLongName) && _stmt.isNull(_columnIndexOfShortName) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude) && _stmt.isNull(_columnIndexOfSnr) && _stmt.isNull(_columnIndexOfRssi) && _stmt.isNull(_columnIndexOfLastHeard) && _stmt.isNull(_columnIndexOfDeviceMetrics) && _stmt.isNull(_columnIndexOfChannel) && _stmt.isNull(_columnIndexOfViaMqtt) && _stmt.isNull(_columnIndexOfHopsAway) && _stmt.isNull(_columnIndexOfIsFavorite) && _stmt.isNull(_columnIndexOfIsIgnored) && _stmt.isNull(_columnIndexOfIsMuted) && _stmt.isNull(_columnIndexOfEnvironmentMetrics) && _stmt.isNull(_columnIndexOfPowerMetrics) && _stmt.isNull(_columnIndexOfPaxcounter) && _stmt.isNull(_columnIndexOfPublicKey) && _stmt.isNull(_columnIndexOfNotes) && _stmt.isNull(_columnIndexOfManuallyVerified) && _stmt.isNull(_columnIndexOfNodeStatus) && _stmt.isNull(_columnIndexOfLastTransport)) {
        error("The column(s) of the map value object of type 'NodeWithRelations' are NULL but the map's value type argument expect it to be NON-NULL")
      }
      val _item: NodeWithRelations
      val _tmpNodeEntity: NodeEntity
      val _tmpNum: Int
      _tmpNum = _stmt.getLong(_columnIndexOfNum_1).toInt()
      val _tmpUser: User
      val _tmp: ByteArray
      _tmp = _stmt.getBlob(_columnIndexOfUser)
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
      // SNR is narrowed from double to Float, as in getUnknownNodes.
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
      _tmpNodeEntity = NodeEntity(_tmpNum,_tmpUser,_tmpLongName,_tmpShortName,_tmpPosition,_tmpLatitude,_tmpLongitude,_tmpSnr,_tmpRssi,_tmpLastHeard,_tmpDeviceMetrics,_tmpChannel,_tmpViaMqtt,_tmpHopsAway,_tmpIsFavorite,_tmpIsIgnored,_tmpIsMuted,_tmpEnvironmentMetrics,_tmpPowerMetrics,_tmpPaxcounter,_tmpPublicKey,_tmpNotes,_tmpManuallyVerified,_tmpNodeStatus,_tmpLastTransport)
      val _tmpMetadata: MetadataEntity?
      _tmpMetadata = _collectionMetadata.get(_stmt.getLong(_columnIndexOfNum_1))
      _item = NodeWithRelations(_tmpNodeEntity,_tmpMetadata)
      // The first row for a key wins. With rows 5(a), 7, 5(b), entry 5 holds a, and the entity
      // built for b is discarded. mutableMapOf returns a LinkedHashMap, so iteration follows the
      // order in which keys first appeared.
      if (!_result.containsKey(_key)) {
        _result.put(_key, _item)
      }
    }
    // The finally block closes the statement before the caller receives the mutable map, which is
    // typed as a read-only Map.
    return _result
  } finally {
    _stmt.close()
  }
}

/*
 * Loads one contact's packets with their reactions attached, using two passes over a single
 * prepared statement. The first pass collects each distinct packet_id into a LongSparseArray of
 * empty lists. The statement is then reset, and the map goes to the dao together with this
 * connection. The second pass rebuilds every row as a Packet and pairs it with the list stored
 * under its packet_id. The data and sfpp_hash columns are decoded through the dao's converters.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.PacketEntity
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket

@Suppress("LongMethod")
internal suspend fun SQLiteConnection.messagesFromQuery(
  _sql: String,
  contactKey: String,
  dao: PacketDao_Impl,
): List<PacketEntity> {
  val _stmt: SQLiteStatement = prepare(_sql)
  try {
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, contactKey)
    // All fourteen column indexes are resolved by name up front, so a query missing any of them
    // throws before any row is read.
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
    // The map is keyed by packet_id, and each entry starts as an empty list that is later handed
    // to PacketEntity.
    val _collectionReactions: LongSparseArray<ArrayList<ReactionEntity>> =
      LongSparseArray<ArrayList<ReactionEntity>>()
    // First pass: collect the packet ids whose reactions must be loaded.
    while (_stmt.step()) {
      val _tmpKey: Long
      _tmpKey = _stmt.getLong(_columnIndexOfPacketId)
      // Duplicate ids keep a single entry, so two rows with packet_id 7 end up sharing the same
      // reactions list object.
      if (!_collectionReactions.containsKey(_tmpKey)) {
        _collectionReactions.put(_tmpKey, ArrayList())
      }
    }
    // Reset rewinds the statement so the second loop re-reads the same rows from the start.
    // Bindings survive a reset in SQLite, so the contact key stays bound.
    _stmt.reset()
    // Every packet_id gathered above reaches the dao before any PacketEntity is built.
    dao.__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(this,_collectionReactions)
    val _result: MutableList<PacketEntity> = mutableListOf()
    while (_stmt.step()) {
      val _item: PacketEntity
      val _tmpPacket: Packet
      val _tmpUuid: Long
      _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
      val _tmpMyNodeNum: Int
      // Integer columns such as myNodeNum and port_num come back as Long and are narrowed with
      // toInt.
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
      _tmpRead = _tmp != 0
      val _tmpData: DataPacket
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfData)
      // The data column holds text that the dao's converter turns into a DataPacket.
      _tmpData = dao.__converters.dataFromString(_tmp_1)
      val _tmpPacketId: Int
      _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
      val _tmpRoutingError: Int
      _tmpRoutingError = _stmt.getLong(_columnIndexOfRoutingError).toInt()
      val _tmpSnr: Float
      // SNR is read as a double and narrowed to Float.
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
      // A NULL hash is passed to the converter as null and comes back as a null ByteString.
      _tmpSfppHash = dao.__converters.bytesToByteString(_tmp_2)
      val _tmpFiltered: Boolean
      val _tmp_3: Int
      _tmp_3 = _stmt.getLong(_columnIndexOfFiltered).toInt()
      _tmpFiltered = _tmp_3 != 0
      _tmpPacket =
        Packet(_tmpUuid,_tmpMyNodeNum,_tmpPortNum,_tmpContactKey,_tmpReceivedTime,_tmpRead,_tmpData,_tmpPacketId,_tmpRoutingError,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpSfppHash,_tmpFiltered)
      val _tmpReactionsCollection: MutableList<ReactionEntity>
      val _key: Long
      // packet_id is read again as a Long to find the list created for this row in the first pass.
      _key = _stmt.getLong(_columnIndexOfPacketId)
      val _tmp_4: MutableList<ReactionEntity>?
      _tmp_4 = _collectionReactions.get(_key)
      // The lookup comes back null only when this key has no entry in the map, and error then
      // throws IllegalStateException.
      if (_tmp_4 == null) {
        error("Required value was null.")
      } else {
        _tmpReactionsCollection = _tmp_4
      }
      _item =
        PacketEntity(_tmpPacket,_tmpReactionsCollection)
      _result.add(_item)
    }
    return _result
  } finally {
    // Closing in finally releases the statement on both the normal path and the error path,
    // including the throw above.
    _stmt.close()
  }
}

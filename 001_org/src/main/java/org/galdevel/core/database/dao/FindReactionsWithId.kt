package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import okio.ByteString
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.MessageStatus

@Suppress("UNCHECKED_CAST")
public suspend fun PacketDao_Impl.findReactionsWithId(
    connection: SQLiteConnection,
    sql: String,
    packetId: Int,
): List<ReactionEntity> {
  // The statement is closed in the finally block, so it is released even when a column lookup or a
  // converter throws.
  val _stmt = connection.prepare(sql)
  try {
    var _argIndex = 1
    // SQLite numbers parameters from 1, so packetId fills the first placeholder in sql.
    _stmt.bindLong(_argIndex, packetId.toLong())
    // Indices are resolved by name once, before stepping. The SELECT may list columns in any
    // order, but a missing column throws before any row is read.
    val _connColMyNodeNum = getColumnIndexOrThrow(_stmt, "myNodeNum")
    val _connColReplyId = getColumnIndexOrThrow(_stmt, "reply_id")
    val _connColUserId = getColumnIndexOrThrow(_stmt, "user_id")
    val _connColEmoji = getColumnIndexOrThrow(_stmt, "emoji")
    val _connColTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
    val _connColSnr = getColumnIndexOrThrow(_stmt, "snr")
    val _connColRssi = getColumnIndexOrThrow(_stmt, "rssi")
    val _connColHopsAway = getColumnIndexOrThrow(_stmt, "hopsAway")
    val _connColPacketId = getColumnIndexOrThrow(_stmt, "packet_id")
    val _connColStatus = getColumnIndexOrThrow(_stmt, "status")
    val _connColRoutingError = getColumnIndexOrThrow(_stmt, "routing_error")
    val _connColRelays = getColumnIndexOrThrow(_stmt, "relays")
    val _connColRelayNode = getColumnIndexOrThrow(_stmt, "relay_node")
    val _connColTo = getColumnIndexOrThrow(_stmt, "to")
    val _connColChannel = getColumnIndexOrThrow(_stmt, "channel")
    val _connColSfppHash = getColumnIndexOrThrow(_stmt, "sfpp_hash")
    // When no row matches, this stays an empty list rather than null.
    val _result = mutableListOf<ReactionEntity>()
    while (_stmt.step()) {
      val _item: ReactionEntity
      val _tmpMyNodeNum: Int
      // Long.toInt keeps only the low 32 bits, so a stored 4294967297 reads back as 1. The same
      // narrowing applies to every Int column below.
      _tmpMyNodeNum = _stmt.getLong(_connColMyNodeNum).toInt()
      val _tmpReplyId: Int
      _tmpReplyId = _stmt.getLong(_connColReplyId).toInt()
      val _tmpUserId: String
      _tmpUserId = _stmt.getText(_connColUserId)
      val _tmpEmoji: String
      _tmpEmoji = _stmt.getText(_connColEmoji)
      val _tmpTimestamp: Long
      _tmpTimestamp = _stmt.getLong(_connColTimestamp)
      val _tmpSnr: Float
      // The stored double is narrowed to Float and may lose precision.
      _tmpSnr = _stmt.getDouble(_connColSnr).toFloat()
      val _tmpRssi: Int
      _tmpRssi = _stmt.getLong(_connColRssi).toInt()
      val _tmpHopsAway: Int
      _tmpHopsAway = _stmt.getLong(_connColHopsAway).toInt()
      val _tmpPacketId1: Int
      _tmpPacketId1 = _stmt.getLong(_connColPacketId).toInt()
      val _tmpStatus: MessageStatus
      val _tmp: Int
      _tmp = _stmt.getLong(_connColStatus).toInt()
      _tmpStatus = __converters.intToMessageStatus(_tmp)
      val _tmpRoutingError: Int
      _tmpRoutingError = _stmt.getLong(_connColRoutingError).toInt()
      val _tmpRelays: Int
      _tmpRelays = _stmt.getLong(_connColRelays).toInt()
      // Only relay_node, to and sfpp_hash are checked for NULL. All other columns are read
      // directly.
      val _tmpRelayNode: Int?
      if (_stmt.isNull(_connColRelayNode)) {
        _tmpRelayNode = null
      } else {
        _tmpRelayNode = _stmt.getLong(_connColRelayNode).toInt()
      }
      val _tmpTo: String?
      if (_stmt.isNull(_connColTo)) {
        _tmpTo = null
      } else {
        _tmpTo = _stmt.getText(_connColTo)
      }
      val _tmpChannel: Int
      _tmpChannel = _stmt.getLong(_connColChannel).toInt()
      // A NULL sfpp_hash becomes a null array that still goes through the converter.
      val _tmpSfppHash1: ByteString?
      val _tmp_1: ByteArray?
      if (_stmt.isNull(_connColSfppHash)) {
        _tmp_1 = null
      } else {
        _tmp_1 = _stmt.getBlob(_connColSfppHash)
      }
      _tmpSfppHash1 = __converters.bytesToByteString(_tmp_1)
      _item =
          ReactionEntity(_tmpMyNodeNum,_tmpReplyId,_tmpUserId,_tmpEmoji,_tmpTimestamp,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpPacketId1,_tmpStatus,_tmpRoutingError,_tmpRelays,_tmpRelayNode,_tmpTo,_tmpChannel,_tmpSfppHash1)
      _result.add(_item)
    }
    return _result
  } finally {
    _stmt.close()
  }
}

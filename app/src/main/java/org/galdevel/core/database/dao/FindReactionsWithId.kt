/*
 * Reads every row that a caller-supplied reaction query returns for one packet id and turns each
 * row into a ReactionEntity, keeping result order. The statement is prepared from the given SQL
 * and the id is bound as its first parameter. All sixteen column positions are looked up by name
 * before any row is read, so a query missing one of these columns fails before stepping. Rows are
 * then stepped one by one, with status and sfpp_hash passed through the DAO's __converters. The
 * statement is closed on both normal return and exception, and a query with no matching rows
 * yields an empty list.
 */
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
  val _stmt = connection.prepare(sql)
  try {
    var _argIndex = 1
    // SQLite numbers parameters from 1, so packetId fills the first placeholder in sql, widened to
    // Long without loss.
    _stmt.bindLong(_argIndex, packetId.toLong())
    val _columnIndexOfMyNodeNum = getColumnIndexOrThrow(_stmt, "myNodeNum")
    val _columnIndexOfReplyId = getColumnIndexOrThrow(_stmt, "reply_id")
    val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
    val _columnIndexOfEmoji = getColumnIndexOrThrow(_stmt, "emoji")
    val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
    val _columnIndexOfSnr = getColumnIndexOrThrow(_stmt, "snr")
    val _columnIndexOfRssi = getColumnIndexOrThrow(_stmt, "rssi")
    val _columnIndexOfHopsAway = getColumnIndexOrThrow(_stmt, "hopsAway")
    val _columnIndexOfPacketId = getColumnIndexOrThrow(_stmt, "packet_id")
    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfRoutingError = getColumnIndexOrThrow(_stmt, "routing_error")
    val _columnIndexOfRelays = getColumnIndexOrThrow(_stmt, "relays")
    val _columnIndexOfRelayNode = getColumnIndexOrThrow(_stmt, "relay_node")
    val _columnIndexOfTo = getColumnIndexOrThrow(_stmt, "to")
    val _columnIndexOfChannel = getColumnIndexOrThrow(_stmt, "channel")
    val _columnIndexOfSfppHash = getColumnIndexOrThrow(_stmt, "sfpp_hash")
    val _result = mutableListOf<ReactionEntity>()
    while (_stmt.step()) {
      val _item: ReactionEntity
      val _tmpMyNodeNum: Int
      // Integer columns come back as Long, and toInt keeps only the low 32 bits, so a stored
      // 4294967297 would read as 1; the same narrowing applies to every Int field below.
      _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
      val _tmpReplyId: Int
      _tmpReplyId = _stmt.getLong(_columnIndexOfReplyId).toInt()
      val _tmpUserId: String
      _tmpUserId = _stmt.getText(_columnIndexOfUserId)
      val _tmpEmoji: String
      _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
      val _tmpTimestamp: Long
      _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
      val _tmpSnr: Float
      // REAL values are read as Double and narrowed to Float, which can drop precision beyond
      // about seven significant digits.
      _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
      val _tmpRssi: Int
      _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
      val _tmpHopsAway: Int
      _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
      val _tmpPacketId: Int
      _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
      val _tmpStatus: MessageStatus
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
      // Status is stored as a plain integer and becomes a MessageStatus only through the shared
      // converter.
      _tmpStatus = __converters.intToMessageStatus(_tmp)
      val _tmpRoutingError: Int
      _tmpRoutingError = _stmt.getLong(_columnIndexOfRoutingError).toInt()
      val _tmpRelays: Int
      _tmpRelays = _stmt.getLong(_columnIndexOfRelays).toInt()
      val _tmpRelayNode: Int?
      if (_stmt.isNull(_columnIndexOfRelayNode)) {
        _tmpRelayNode = null
      } else {
        _tmpRelayNode = _stmt.getLong(_columnIndexOfRelayNode).toInt()
      }
      val _tmpTo: String?
      if (_stmt.isNull(_columnIndexOfTo)) {
        _tmpTo = null
      } else {
        _tmpTo = _stmt.getText(_columnIndexOfTo)
      }
      val _tmpChannel: Int
      _tmpChannel = _stmt.getLong(_columnIndexOfChannel).toInt()
      val _tmpSfppHash: ByteString?
      val _tmp_1: ByteArray?
      if (_stmt.isNull(_columnIndexOfSfppHash)) {
        _tmp_1 = null
      } else {
        _tmp_1 = _stmt.getBlob(_columnIndexOfSfppHash)
      }
      // A NULL column reaches the converter as null, and the converter's result becomes the
      // entity's nullable sfpp hash.
      _tmpSfppHash = __converters.bytesToByteString(_tmp_1)
      _item =
          ReactionEntity(_tmpMyNodeNum,_tmpReplyId,_tmpUserId,_tmpEmoji,_tmpTimestamp,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpPacketId,_tmpStatus,_tmpRoutingError,_tmpRelays,_tmpRelayNode,_tmpTo,_tmpChannel,_tmpSfppHash)
      _result.add(_item)
    }
    return _result
  } finally {
    // Closing in finally releases the prepared statement even when a column lookup, a converter or
    // a step throws.
    _stmt.close()
  }
}

/*
 * Finds one reaction row by its sfpp hash and rebuilds it as a ReactionEntity, or returns null
 * when nothing matches. The hash is converted to bytes through the PacketDao_Impl converters and
 * bound as the sole parameter, and then sixteen column indexes are resolved by name. A single step
 * reads the first row, and the same converters map the stored status integer to MessageStatus and
 * the hash blob back to a ByteString. The statement is closed in a finally block whatever happens.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import okio.ByteString

import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.MessageStatus

/**
 * The sql must bind the hash as its first parameter and return every column listed below, or
 * getColumnIndexOrThrow throws.
 */
suspend fun findReactionBySfppHash(
    connection: SQLiteConnection,
    sql: String,
    daoImpl: PacketDao_Impl,
    hash: ByteString?,
): ReactionEntity? {
    val _stmt = connection.prepare(sql)
    try {
        // If the converter yields no bytes, the parameter is bound as SQL NULL.
        val _tmp: ByteArray? = daoImpl.__converters.byteStringToBytes(hash)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindBlob(1, _tmp)
        }
        // Lookup by name lets the query list columns in any order; reading stops with an exception
        // before stepping if any of the sixteen is absent.
        val _columnIndexOfMyNodeNum: Int = getColumnIndexOrThrow(_stmt, "myNodeNum")
        val _columnIndexOfReplyId: Int = getColumnIndexOrThrow(_stmt, "reply_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSnr: Int = getColumnIndexOrThrow(_stmt, "snr")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfHopsAway: Int = getColumnIndexOrThrow(_stmt, "hopsAway")
        val _columnIndexOfPacketId: Int = getColumnIndexOrThrow(_stmt, "packet_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRoutingError: Int = getColumnIndexOrThrow(_stmt, "routing_error")
        val _columnIndexOfRelays: Int = getColumnIndexOrThrow(_stmt, "relays")
        val _columnIndexOfRelayNode: Int = getColumnIndexOrThrow(_stmt, "relay_node")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfSfppHash: Int = getColumnIndexOrThrow(_stmt, "sfpp_hash")
        val _result: ReactionEntity?
        if (_stmt.step()) {
            val _tmpMyNodeNum: Int
            // Integer columns are read as Long and narrowed with toInt, keeping the low 32 bits,
            // so for example 4294967297 becomes 1.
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
            _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
            val _tmpRssi: Int
            _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
            val _tmpHopsAway: Int
            _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
            val _tmpPacketId: Int
            _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
            val _tmpStatus: MessageStatus
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
            // Status is stored as an integer and mapped to a MessageStatus by the shared
            // converter, so the meaning of each number lives in that converter.
            _tmpStatus = daoImpl.__converters.intToMessageStatus(value = _tmp_1)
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
            val _tmp_2: ByteArray?
            if (_stmt.isNull(_columnIndexOfSfppHash)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
            }
            _tmpSfppHash = daoImpl.__converters.bytesToByteString(value = _tmp_2)
            // The constructor takes named arguments, so their order here does not need to match
            // the column order above.
            _result =
                ReactionEntity(
                    replyId = _tmpReplyId,
                    userId = _tmpUserId,
                    emoji = _tmpEmoji,
                    timestamp = _tmpTimestamp,
                    snr = _tmpSnr,
                    rssi = _tmpRssi,
                    hopsAway = _tmpHopsAway,
                    packetId = _tmpPacketId,
                    status = _tmpStatus,
                    routingError = _tmpRoutingError,
                    relays = _tmpRelays,
                    relayNode = _tmpRelayNode,
                    to = _tmpTo,
                    channel = _tmpChannel,
                    myNodeNum = _tmpMyNodeNum,
                    sfppHash = _tmpSfppHash,
                )
        } else {
            _result = null
        }
        return _result
    } finally {
        // The finally block runs on the null result, on the found row and on any exception.
        _stmt.close()
    }
}

/*
 * Runs a caller-supplied message query for one contact with a row limit and turns each row into a
 * PacketEntity with its reactions. It steps through the same statement twice: first to gather
 * packet ids, then, after one batch reaction fetch through the DAO implementation, to build the
 * entities. The DAO's converters decode the data and sfpp_hash columns.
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

/**
 * The caller provides the open connection and the SQL text, and impl provides the converters and
 * the reaction fetch; the statement prepared here is also closed here.
 */
internal suspend fun getMessagesFromLimitedQuery(
	_connection: SQLiteConnection,
	sql: String,
	contact: String,
	limit: Int,
	impl: PacketDao_Impl,
): List<PacketEntity> {
	val _stmt: SQLiteStatement = _connection.prepare(sql)
	// The finally closes the statement whether the rows map, a column lookup throws or decoding
	// fails.
	try {
		// Placeholders are 1-based, so the SQL must take the contact first and the limit second.
		var _argIndex: Int = 1
		_stmt.bindText(_argIndex, contact)
		_argIndex = 2
		// Bound as a 64-bit integer; for example, a limit of 50 binds 50, and the SQL decides how
		// it is used.
		_stmt.bindLong(_argIndex, limit.toLong())
		// Each lookup throws if the SQL does not select that column, so the query must return
		// every Packet column.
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
		// Reactions are collected per packet_id before any entity is built, so one batch fetch
		// covers every row instead of one query per packet.
		val _collectionreactions: LongSparseArray<ArrayList<ReactionEntity>> = LongSparseArray()
		while (_stmt.step()) {
			// Read as a Long, so the key keeps all 64 bits; every packet with packet_id 0, the
			// column default, lands on the same key.
			val _key: Long = _stmt.getLong(_columnIndexOfPacketId)
			// Rows that share a packet_id share one list. Seeding an empty list gives packets
			// without reactions an empty list, not null.
			if (!_collectionreactions.containsKey(_key)) {
				_collectionreactions.put(_key, ArrayList())
			}
		}
		// Rewinds to the first row so the second pass reads the same rows. The bound contact and
		// limit stay in place.
		_stmt.reset()
		// Fills the seeded lists in place, so afterwards each key's list holds that id's reactions
		// or stays empty.
		impl.__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(_connection,
				_collectionreactions)
		val _result: MutableList<PacketEntity> = ArrayList<PacketEntity>()
		while (_stmt.step()) {
			val _tmpUuid: Long
			_tmpUuid = _stmt.getLong(_columnIndexOfUuid)
			val _tmpMyNodeNum: Int
			// Integer columns come back as Long and are narrowed with toInt, which keeps the low
			// 32 bits; for example, 4294967297 becomes 1.
			_tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
			val _tmpPort_num: Int
			_tmpPort_num = _stmt.getLong(_columnIndexOfPortNum).toInt()
			val _tmpContact_key: String
			_tmpContact_key = _stmt.getText(_columnIndexOfContactKey)
			val _tmpReceived_time: Long
			_tmpReceived_time = _stmt.getLong(_columnIndexOfReceivedTime)
			val _tmpRead: Boolean
			// Any non-zero stored value reads as true.
			_tmpRead = _stmt.getLong(_columnIndexOfRead).toInt() != 0
			val _tmpData: DataPacket?
			val _tmp: String
			_tmp = _stmt.getText(_columnIndexOfData)
			// Decodes the JSON text through the shared converters; malformed text throws out of
			// the whole call, so no partial list is returned.
			_tmpData = impl.__converters.dataFromString(_tmp)
			val _tmpPacket_id: Int
			_tmpPacket_id = _stmt.getLong(_columnIndexOfPacketId).toInt()
			val _tmpRouting_error: Int
			_tmpRouting_error = _stmt.getLong(_columnIndexOfRoutingError).toInt()
			val _tmpSnr: Float
			// SQLite REAL comes back as a Double and is narrowed to Float for the entity.
			_tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
			val _tmpRssi: Int
			_tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
			val _tmpHops_away: Int
			_tmpHops_away = _stmt.getLong(_columnIndexOfHopsAway).toInt()
			val _tmpSfpp_hash: ByteString?
			val _tmp_1: ByteArray?
			if (_stmt.isNull(_columnIndexOfSfppHash)) {
				_tmp_1 = null
			} else {
				_tmp_1 = _stmt.getBlob(_columnIndexOfSfppHash)
			}
			// A null blob stays null, and a present blob becomes a ByteString.
			_tmpSfpp_hash = impl.__converters.bytesToByteString(_tmp_1)
			val _tmpFiltered: Boolean
			_tmpFiltered = _stmt.getLong(_columnIndexOfFiltered).toInt() != 0
			val _tmpPacket: Packet
			// The arguments are positional, so their order must follow the Packet constructor's
			// parameters.
			_tmpPacket =
					Packet(_tmpUuid, _tmpMyNodeNum, _tmpPort_num, _tmpContact_key, _tmpReceived_time, _tmpRead,
							_tmpData, _tmpPacket_id, _tmpRouting_error, _tmpSnr, _tmpRssi, _tmpHops_away,
							_tmpSfpp_hash, _tmpFiltered)
			val _tmpReactionsCollection_1: ArrayList<ReactionEntity>?
			val _key_1: Long
			// This lookup uses the full Long value, matching the keys from the first pass, not the
			// narrowed Int stored in Packet.
			_key_1 = _stmt.getLong(_columnIndexOfPacketId)
			_tmpReactionsCollection_1 = _collectionreactions.get(_key_1)
			// The first pass seeded every packet_id, so this is reached only if the second pass
			// sees a row the first did not.
			if (_tmpReactionsCollection_1 == null) {
				error("Required value was null.")
			} else {
				// Packets that share a packet_id get the same list object, so a change to one
				// entity's reactions shows in the others.
				_result.add(PacketEntity(_tmpPacket, _tmpReactionsCollection_1))
			}
		}
		// Rows come in the order the SQL returns them, and no sorting happens here.
		return _result
	} finally {
		_stmt.close()
	}
}

/*
 * Loads one contact's packets, each paired with its reactions. The prepared statement is stepped
 * twice. The first pass collects every packet_id into a LongSparseArray of empty lists. The DAO
 * implementation then fills those lists from the reactions relationship. After a reset, the second
 * pass maps each row to a Packet and attaches the list stored under its packet_id. The statement
 * is closed in finally whether mapping succeeds or throws.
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
 * The sql must take the contact as parameter 1 and the filter flag as parameter 2. It must also
 * return all fourteen named columns, or getColumnIndexOrThrow throws before any row is read.
 */
internal suspend fun getMessagesFromFilteredQuery(
	_connection: SQLiteConnection,
	sql: String,
	contact: String,
	includeFiltered: Boolean,
	impl: PacketDao_Impl,
): List<PacketEntity> {
	val _stmt: SQLiteStatement = _connection.prepare(sql)
	try {
		var _argIndex: Int = 1
		_stmt.bindText(_argIndex, contact)
		_argIndex = 2
		// SQLite has no boolean type, so the flag is bound as 1 or 0.
		val _tmp: Int = if (includeFiltered) 1 else 0
		_stmt.bindLong(_argIndex, _tmp.toLong())
		// Column indices are resolved once and reused for every row in both passes.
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
		val _collectionreactions: LongSparseArray<ArrayList<ReactionEntity>> = LongSparseArray()
		while (_stmt.step()) {
			val _key: Long = _stmt.getLong(_columnIndexOfPacketId)
			// Rows sharing a packet_id share one list, so the relationship fetch sees each key
			// only once.
			if (!_collectionreactions.containsKey(_key)) {
				_collectionreactions.put(_key, ArrayList())
			}
		}
		// Rewinds to the first row so the second loop reads the same result set, with the bound
		// arguments kept in place.
		_stmt.reset()
		// Fills the lists in place, so it must run after the first pass and before the second.
		impl.__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(_connection,
				_collectionreactions)
		val _result: MutableList<PacketEntity> = ArrayList<PacketEntity>()
		while (_stmt.step()) {
			val _tmpUuid: Long
			_tmpUuid = _stmt.getLong(_columnIndexOfUuid)
			val _tmpMyNodeNum: Int
			_tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
			val _tmpPort_num: Int
			_tmpPort_num = _stmt.getLong(_columnIndexOfPortNum).toInt()
			val _tmpContact_key: String
			_tmpContact_key = _stmt.getText(_columnIndexOfContactKey)
			val _tmpReceived_time: Long
			_tmpReceived_time = _stmt.getLong(_columnIndexOfReceivedTime)
			val _tmpRead: Boolean
			// Any nonzero value reads as true, for example 1 or 2; only 0 reads as false.
			_tmpRead = _stmt.getLong(_columnIndexOfRead).toInt() != 0
			val _tmpData: DataPacket?
			val _tmp_1: String
			_tmp_1 = _stmt.getText(_columnIndexOfData)
			// The text column goes through the shared converter, which may yield a null
			// DataPacket.
			_tmpData = impl.__converters.dataFromString(_tmp_1)
			val _tmpPacket_id: Int
			_tmpPacket_id = _stmt.getLong(_columnIndexOfPacketId).toInt()
			val _tmpRouting_error: Int
			_tmpRouting_error = _stmt.getLong(_columnIndexOfRoutingError).toInt()
			val _tmpSnr: Float
			_tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
			val _tmpRssi: Int
			_tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
			val _tmpHops_away: Int
			_tmpHops_away = _stmt.getLong(_columnIndexOfHopsAway).toInt()
			val _tmpSfpp_hash: ByteString?
			val _tmp_2: ByteArray?
			if (_stmt.isNull(_columnIndexOfSfppHash)) {
				_tmp_2 = null
			} else {
				_tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
			}
			_tmpSfpp_hash = impl.__converters.bytesToByteString(_tmp_2)
			val _tmpFiltered: Boolean
			_tmpFiltered = _stmt.getLong(_columnIndexOfFiltered).toInt() != 0
			val _tmpPacket: Packet
			_tmpPacket =
					Packet(_tmpUuid, _tmpMyNodeNum, _tmpPort_num, _tmpContact_key, _tmpReceived_time, _tmpRead,
							_tmpData, _tmpPacket_id, _tmpRouting_error, _tmpSnr, _tmpRssi, _tmpHops_away,
							_tmpSfpp_hash, _tmpFiltered)
			val _tmpReactionsCollection_1: ArrayList<ReactionEntity>?
			val _key_1: Long
			// The key is read as a Long, as in the first pass, so the lookup matches the map even
			// though Packet stores the id as an Int.
			_key_1 = _stmt.getLong(_columnIndexOfPacketId)
			_tmpReactionsCollection_1 = _collectionreactions.get(_key_1)
			if (_tmpReactionsCollection_1 == null) {
				// Every row's key was inserted during the first pass, so reaching this branch
				// throws IllegalStateException.
				error("Required value was null.")
			} else {
				_result.add(PacketEntity(_tmpPacket, _tmpReactionsCollection_1))
			}
		}
		// When no rows match, an empty list is returned.
		return _result
	} finally {
		_stmt.close()
	}
}

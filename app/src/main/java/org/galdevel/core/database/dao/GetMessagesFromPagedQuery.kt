/*
 * Turns one page of message rows into PacketEntity objects from a RoomRawQuery that already
 * carries its SQL and bindings. A first pass over the rows seeds one reaction list per packet_id,
 * the DAO implementation fills them all at once, and a second pass builds each Packet with the
 * DAO's converters and pairs it with its list.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.room3.RoomRawQuery
import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import okio.ByteString
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.PacketEntity
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket

/**
 * Maps each row of a raw query to a PacketEntity with its reactions, stepping twice through one
 * statement. Both getMessagesFromPaged overloads map their pages through it.
 */
public class GetMessagesFromPagedQuery(
  private val limitOffsetQuery: RoomRawQuery,
  private val dao: PacketDao_Impl,
) {
  /**
   * Each call prepares a new statement from the same raw query, so one instance can map the page
   * again on later calls.
   */
  public suspend operator fun invoke(connection: SQLiteConnection): List<PacketEntity> {
    val _stmt: SQLiteStatement = connection.prepare(limitOffsetQuery.sql)
    try {
      // Applies the raw query's binding function before any stepping; without it, every
      // placeholder reads as NULL.
      limitOffsetQuery.getBindingFunction()(_stmt)
      // Every listed column must be in the query's result; a missing one throws before any row is
      // read.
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
      // Keyed by packet_id, so rows that share an id share one reaction list.
      val _collectionreactions: LongSparseArray<ArrayList<ReactionEntity>> = LongSparseArray<ArrayList<ReactionEntity>>()
      // First pass collects the packet ids so all reactions can be fetched in one batch.
      while (_stmt.step()) {
        // For example, two rows with packet_id 0, the column default, both map to key 0, and the
        // containsKey check skips seeding for the second.
        val _key: Long = _stmt.getLong(_columnIndexOfPacketId)
        if (!_collectionreactions.containsKey(_key)) {
          _collectionreactions.put(_key, ArrayList<ReactionEntity>())
        }
      }
      // Rewinds to the first row for the second pass; bound arguments stay in place.
      _stmt.reset()
      // Fills the lists in place, so packets without reactions keep an empty list. With no rows
      // the map is empty and the result is empty.
      dao.__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(connection,
          _collectionreactions)
      // Filled in the same order as the statement's rows.
      val _result: MutableList<PacketEntity> = mutableListOf()
      // Steps through the same prepared rows again from the start, which relies on the reset above
      // and on the rows not changing between the passes; the null check below enforces this.
      while (_stmt.step()) {
        val _item: PacketEntity
        val _tmpUuid: Long
        // uuid is the autoincrement primary key and is read whole as a Long.
        _tmpUuid = _stmt.getLong(_columnIndexOfUuid)
        val _tmpMyNodeNum: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits.
        _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
        val _tmpPort_num: Int
        _tmpPort_num = _stmt.getLong(_columnIndexOfPortNum).toInt()
        val _tmpContact_key: String
        _tmpContact_key = _stmt.getText(_columnIndexOfContactKey)
        val _tmpReceived_time: Long
        // Stored as a Long with no narrowing, unlike the Int columns.
        _tmpReceived_time = _stmt.getLong(_columnIndexOfReceivedTime)
        val _tmpRead: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
        // Any non-zero value reads as true; for example, a stored 2 gives true and 0 gives false.
        _tmpRead = _tmp != 0
        val _tmpData: DataPacket
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfData)
        // Throws from the converter when the text is not a valid DataPacket, which aborts the
        // whole page.
        _tmpData = dao.__converters.dataFromString(_tmp_1)
        val _tmpPacketId: Int
        _tmpPacketId = _stmt.getLong(_columnIndexOfPacketId).toInt()
        val _tmpRouting_error: Int
        _tmpRouting_error = _stmt.getLong(_columnIndexOfRoutingError).toInt()
        val _tmpSnr: Float
        // REAL is read as a Double and narrowed to Float, so any precision beyond Float is lost.
        _tmpSnr = _stmt.getDouble(_columnIndexOfSnr).toFloat()
        val _tmpRssi: Int
        _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
        val _tmpHopsAway: Int
        _tmpHopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt()
        val _tmpSfpp_hash: ByteString?
        // A NULL sfpp_hash reaches the converter as null, not as an empty array.
        val _tmp_2: ByteArray?
        if (_stmt.isNull(_columnIndexOfSfppHash)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getBlob(_columnIndexOfSfppHash)
        }
        _tmpSfpp_hash = dao.__converters.bytesToByteString(_tmp_2)
        val _tmpFiltered: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfFiltered).toInt()
        _tmpFiltered = _tmp_3 != 0
        val _tmpPacket: Packet
        // The arguments are positional, so adding a Packet column means adding its lookup above
        // and its value here, in constructor order.
        _tmpPacket =
            Packet(_tmpUuid,_tmpMyNodeNum,_tmpPort_num,_tmpContact_key,_tmpReceived_time,_tmpRead,_tmpData,_tmpPacketId,_tmpRouting_error,_tmpSnr,_tmpRssi,_tmpHopsAway,_tmpSfpp_hash,_tmpFiltered)
        val _tmpReactionsCollection: ArrayList<ReactionEntity>?
        val _key_1: Long
        // The key is the full Long, matching the first pass, while the packetId field above is
        // narrowed to Int.
        _key_1 = _stmt.getLong(_columnIndexOfPacketId)
        val _tmp_4: ArrayList<ReactionEntity>?
        _tmp_4 = _collectionreactions.get(_key_1)
        // Fails only if the second pass sees a packet_id the first pass did not, since every id
        // got a list.
        checkNotNull(_tmp_4) {
          "Required value was null."
        }
        _tmpReactionsCollection = _tmp_4
        _item = PacketEntity(_tmpPacket,_tmpReactionsCollection)
        _result.add(_item)
      }
      // Rows arrive in the SQL's own order, and an empty page gives an empty list.
      return _result
    } finally {
      // Runs on both return and throw, so the statement is always released.
      _stmt.close()
    }
  }
}

/*
 * Implements PacketDao over Room. Writes run through performSuspending as writable transactions
 * and one-shot reads run read-only. Observed lists use createFlow or LimitOffsetPagingSource, and
 * both re-query when a listed table changes. Packet and reaction rows go through insert adapters
 * built once in init; contact settings use an upsert adapter and an insert-or-ignore adapter.
 * Queries returning PacketEntity load packet rows and then attach reactions by packet_id through
 * the relationship fetcher, so they run in a transaction and also watch the reactions table.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room3.EntityInsertAdapter
import androidx.room3.EntityUpsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.RoomRawQuery
import androidx.room3.coroutines.createFlow
import androidx.room3.paging.LimitOffsetPagingSource
import androidx.room3.util.appendPlaceholders
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.room3.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import okio.ByteString
import org.galdevel.core.database.Converters
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.database.entity.PacketEntity
import org.galdevel.core.database.entity.ReactionEntity
import org.galdevel.core.model.DataPacket

/**
 * Room DAO for `packet`, `reactions` and `contact_settings`. Each method runs its query helper on
 * a connection lent by `__db`; the helpers that attach reactions call back into
 * [__fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity].
 */
@Suppress("UNCHECKED_CAST")
public class PacketDao_Impl(
  __db: RoomDatabase,
) : PacketDao {
  private val __db: RoomDatabase

  /** Not private: the query helpers in this package convert the columns with it. */
  internal val __converters: Converters = Converters()

  private val __insertAdapterOfPacket: EntityInsertAdapter<Packet>

  private val __insertAdapterOfReactionEntity: EntityInsertAdapter<ReactionEntity>

  private val __upsertAdapterOfContactSettings: EntityUpsertAdapter<ContactSettings>

  private val __insertOrIgnoreAdapterOfContactSettings: EntityInsertAdapter<ContactSettings>
  init {
    this.__db = __db
    this.__insertAdapterOfPacket = object : EntityInsertAdapter<Packet>() {
      // nullif turns uuid 0 into NULL, so AUTOINCREMENT picks the key of a new packet.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `packet` (`uuid`,`myNodeNum`,`port_num`,`contact_key`,`received_time`,`read`,`data`,`packet_id`,`routing_error`,`snr`,`rssi`,`hopsAway`,`sfpp_hash`,`filtered`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters follow the column-list order. A nonzero uuid is kept as given, so reusing one
      // already stored fails under OR ABORT.
      protected override fun bind(statement: SQLiteStatement, entity: Packet) {
        statement.bindLong(1, entity.uuid)
        statement.bindLong(2, entity.myNodeNum.toLong())
        statement.bindLong(3, entity.port_num.toLong())
        statement.bindText(4, entity.contact_key)
        statement.bindLong(5, entity.received_time)
        statement.bindLong(6, if (entity.read) 1L else 0L)
        // The data column holds the text from dataToString rather than a blob.
        statement.bindText(7, __converters.dataToString(entity.data))
        statement.bindLong(8, entity.packet_id.toLong())
        statement.bindLong(9, entity.routing_error.toLong())
        statement.bindDouble(10, entity.snr.toDouble())
        statement.bindLong(11, entity.rssi.toLong())
        statement.bindLong(12, entity.hopsAway.toLong())
        // A null sfpp_hash binds NULL, which the = lookup in findPacketBySfppHash never matches.
        val _tmpSfppHash: ByteArray? = __converters.byteStringToBytes(entity.sfpp_hash)
        if (_tmpSfppHash == null) statement.bindNull(13) else statement.bindBlob(13, _tmpSfppHash)
        // filtered is stored as 1 or 0, the values that the filtered = 0 and filtered = 1 queries
        // test.
        statement.bindLong(14, if (entity.filtered) 1L else 0L)
      }
    }
    this.__insertAdapterOfReactionEntity = object : EntityInsertAdapter<ReactionEntity>() {
      // OR REPLACE: when a new row conflicts with a stored one on a unique key, the stored row is
      // deleted first, so the newer reaction wins.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reactions` (`myNodeNum`,`reply_id`,`user_id`,`emoji`,`timestamp`,`snr`,`rssi`,`hopsAway`,`packet_id`,`status`,`routing_error`,`relays`,`relay_node`,`to`,`channel`,`sfpp_hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReactionEntity) {
        statement.bindLong(1, entity.myNodeNum.toLong())
        statement.bindLong(2, entity.replyId.toLong())
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.emoji)
        statement.bindLong(5, entity.timestamp)
        statement.bindDouble(6, entity.snr.toDouble())
        statement.bindLong(7, entity.rssi.toLong())
        statement.bindLong(8, entity.hopsAway.toLong())
        statement.bindLong(9, entity.packetId.toLong())
        // status is stored as the Int from messageStatusToInt and turned back with
        // intToMessageStatus in the relationship fetcher.
        statement.bindLong(10, __converters.messageStatusToInt(entity.status).toLong())
        statement.bindLong(11, entity.routingError.toLong())
        statement.bindLong(12, entity.relays.toLong())
        val _tmpRelayNode: Int? = entity.relayNode
        // relayNode, to and sfppHash are the nullable columns and bind NULL when absent. The
        // fetcher checks isNull on the same three.
        if (_tmpRelayNode == null) statement.bindNull(13) else statement.bindLong(13, _tmpRelayNode.toLong())
        val _tmpTo: String? = entity.to
        if (_tmpTo == null) statement.bindNull(14) else statement.bindText(14, _tmpTo)
        statement.bindLong(15, entity.channel.toLong())
        val _tmpSfppHash: ByteArray? = __converters.byteStringToBytes(entity.sfppHash)
        if (_tmpSfppHash == null) statement.bindNull(16) else statement.bindBlob(16, _tmpSfppHash)
      }
    }
    // Upserts contact settings: inserts them, or updates them when the contact already has a row.
    this.__upsertAdapterOfContactSettings =
        EntityUpsertAdapter<ContactSettings>(ContactSettingsInsertAdapter(), ContactSettingsUpdateAdapter())
    this.__insertOrIgnoreAdapterOfContactSettings = ContactSettingsInsertOrIgnoreAdapter()
  }

  /**
   * Runs in a writable transaction; Flows and paging sources on packet see the change after
   * commit.
   */
  public override suspend fun insert(packet: Packet): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPacket.insert(_connection, packet)
  }

  /**
   * Runs in its own writable transaction. Open message Flows that watch reactions re-emit
   * afterwards.
   */
  public override suspend fun insert(reaction: ReactionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReactionEntity.insert(_connection, reaction)
  }

  public override fun getMessagesFrom(contact: String): Flow<List<PacketEntity>> {
    val _sql: String = "SELECT * FROM packet WHERE contact_key = ? ORDER BY received_time DESC"
    // Runs in a transaction and watches reactions as well, because the helper attaches reactions
    // after reading the packets. A new reaction alone re-emits the list.
    return createFlow(__db, true, arrayOf("reactions", "packet")) { _connection ->
      _connection.messagesFromQuery(_sql, contact, this)
    }
  }

  public override fun getMessagesFrom(contact: String, limit: Int): Flow<List<PacketEntity>> {
    val _sql: String = "SELECT * FROM packet WHERE contact_key = ? ORDER BY received_time DESC LIMIT ?"
    // In SQLite a negative LIMIT means no limit, so limit -1 returns every message.
    return createFlow(__db, true, arrayOf("reactions", "packet")) { _connection ->
      getMessagesFromLimitedQuery(_connection, _sql, contact, limit, this)
    }
  }

  public override fun getMessagesFrom(contact: String, includeFiltered: Boolean): Flow<List<PacketEntity>> {
    // The second placeholder takes includeFiltered. With 1 every row passes; otherwise only rows
    // with filtered = 0 pass.
    val _sql: String = "SELECT * FROM packet WHERE contact_key = ? AND (? = 1 OR filtered = 0) ORDER BY received_time DESC"
    return createFlow(__db, true, arrayOf("reactions", "packet")) { _connection ->
      getMessagesFromFilteredQuery(_connection, _sql, contact, includeFiltered, this)
    }
  }

  public override fun getMessagesFromPaged(contact: String): PagingSource<Int, PacketEntity> {
    val _sql: String = "SELECT * FROM packet WHERE contact_key = ? ORDER BY received_time DESC"
    // The raw query holds only the base SQL and the contact binding. The paging source adds LIMIT
    // and OFFSET per page and invalidates itself when reactions or packet change.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt -> _stmt.bindText(1, contact) }
    return object : LimitOffsetPagingSource<PacketEntity>(_rawQuery, __db, "reactions", "packet") {
      /**
       * Each page's rows get their reactions attached, so the read runs read-only inside a
       * transaction.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery): List<PacketEntity> =
          performSuspending(__db, true, true) { _connection ->
        GetMessagesFromPagedQuery(limitOffsetQuery, this@PacketDao_Impl).invoke(_connection)
      }
    }
  }

  public override fun getMessagesFromPaged(contact: String, includeFiltered: Boolean): PagingSource<Int, PacketEntity> {
    val _sql: String = "SELECT * FROM packet WHERE contact_key = ? AND (? = 1 OR filtered = 0) ORDER BY received_time DESC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      _stmt.bindText(1, contact)
      // The Boolean is bound as 1 or 0 to match the ? = 1 test, so true makes filtered rows
      // visible.
      _stmt.bindLong(2, if (includeFiltered) 1L else 0L)
    }
    return object : LimitOffsetPagingSource<PacketEntity>(_rawQuery, __db, "reactions", "packet") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery): List<PacketEntity> =
          performSuspending(__db, true, true) { _connection ->
        GetMessagesFromPagedQuery(limitOffsetQuery, this@PacketDao_Impl).invoke(_connection)
      }
    }
  }

  public override fun getContactKeys(): Flow<Map<String, Packet>> {
    // SQLite takes the bare columns of each group from the row holding the group's MAX().
    val _sql: String = "SELECT *, MAX(received_time) FROM packet GROUP BY contact_key ORDER BY received_time DESC"
    // Example: contact A with packets at 100 and 300 yields the row received at 300. A then sorts
    // ahead of a contact whose newest packet is at 200. Only packet is watched, so reaction
    // changes don't re-emit.
    return createFlow(__db, false, arrayOf("packet")) { _connection -> getContactKeysQuery(_connection, _sql) }
  }

  public override fun getContactKeysPaged(): PagingSource<Int, Packet> {
    val _sql: String = "SELECT *, MAX(received_time) FROM packet GROUP BY contact_key ORDER BY received_time DESC"
    return object : LimitOffsetPagingSource<Packet>(RoomRawQuery(_sql), __db, "packet") {
      /**
       * LIMIT and OFFSET apply to the grouped rows, so each page holds whole contacts, one row
       * each.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery): List<Packet> =
          performSuspending(__db, true, false) { _connection -> getContactKeysPagedQuery(_connection, limitOffsetQuery) }
    }
  }

  public override suspend fun getMessageCount(contact: String): Int = performSuspending(__db, true, false) { _connection ->
    _connection.messageCountQuery("SELECT COUNT(*) FROM packet WHERE contact_key = ?", contact)
  }

  public override suspend fun getFilteredCount(contact: String): Int = performSuspending(__db, true, false) { _connection ->
    _connection.filteredCountQuery("SELECT COUNT(*) FROM packet WHERE contact_key = ? AND filtered = 1", contact)
  }

  public override fun getFilteredCountFlow(contact: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM packet WHERE contact_key = ? AND filtered = 1"
    // Runs the same count as getFilteredCount, re-run whenever packet changes.
    return createFlow(__db, false, arrayOf("packet")) { _connection -> _connection.filteredCountFlowQuery(_sql, contact) }
  }

  /**
   * Orders by received_time ascending, so it returns the oldest unread row, not the one with the
   * smallest uuid.
   */
  public override suspend fun getFirstUnreadMessageUuid(contact: String): Long? = performSuspending(__db, true, false) { _connection ->
    _connection.firstUnreadMessageUuidQuery(
        "SELECT uuid FROM packet WHERE contact_key = ? AND read = 0 ORDER BY received_time ASC LIMIT 1", contact)
  }

  /**
   * Only unread rows received at or before timestamp are marked read. With timestamp 500, unread
   * rows at 400 and 600 leave the one at 600 unread. The block is built by clearUnreadCount from
   * the SQL and both values.
   */
  public override suspend fun clearUnreadCount(contact: String, timestamp: Long): Unit = performSuspending(__db, false, true,
      clearUnreadCount("UPDATE packet SET read = 1 WHERE contact_key = ? AND read = 0 AND received_time <= ?", contact, timestamp))

  /**
   * Marks every unread row of every contact in one statement.
   */
  public override suspend fun clearAllUnreadCounts(): Unit = performSuspending(__db, false, true,
      clearAllUnreadCounts("UPDATE packet SET read = 1 WHERE read = 0"))

  public override fun getContactSettings(): Flow<Map<String, ContactSettings>> {
    val _sql: String = "SELECT * FROM contact_settings"
    // Needs no transaction because it reads one table in one statement. It re-runs on any
    // contact_settings change.
    return createFlow(__db, false, arrayOf("contact_settings")) { _connection -> getContactSettingsQuery(_connection, _sql) }
  }

  public override suspend fun getContactSettings(contact: String): ContactSettings? = performSuspending(__db, true, false) { _connection ->
    _connection.contactSettingsQuery("SELECT * FROM contact_settings WHERE contact_key = ?", contact)
  }

  /**
   * All settings of one call go through one transaction. Each is inserted or, on a key conflict,
   * updated.
   */
  public override suspend fun upsertContactSettings(contacts: List<ContactSettings>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContactSettings.upsert(_connection, contacts)
  }

  public override suspend fun insertContactSettingsIgnore(contact: ContactSettings): Unit = performSuspending(__db, false, true) { _connection ->
    __insertOrIgnoreAdapterOfContactSettings.insert(_connection, contact)
  }

  public override suspend fun deleteAllContactSettings(): Unit = performSuspending(__db, false, true,
      deleteAllContactSettings("DELETE FROM contact_settings"))

  /**
   * Returns the oldest first, unlike the message lists.
   */
  public override suspend fun getAllWaypoints(): List<Packet> = performSuspending(__db, true, false) { _connection ->
    // 8 is the waypoint port.
    getAllWaypointsQuery(_connection, "SELECT * FROM packet WHERE port_num = 8 ORDER BY received_time ASC")
  }

  public override suspend fun getAllPackets(portNum: Int): List<Packet> = performSuspending(__db, true, false) { _connection ->
    getAllPackets(_connection, "SELECT * FROM packet WHERE port_num = ? ORDER BY received_time ASC", portNum)
  }

  /**
   * Selects only the data column, so the helper builds DataPacket values from that text alone.
   */
  public override suspend fun getAllDataPackets(): List<DataPacket> = performSuspending(__db, true, false) { _connection ->
    getAllDataPackets(_connection, "SELECT data FROM packet ORDER BY received_time ASC")
  }

  public override suspend fun getAllUserPacketsForMigration(): List<Packet> = performSuspending(__db, true, false) { _connection ->
    // 1 is the text message port.
    getAllUserPacketsForMigration(_connection, "SELECT * FROM packet WHERE port_num = 1 ORDER BY received_time ASC")
  }

  /**
   * Reads packets only, without reactions, so no transaction is needed. getPacketByPacketId runs
   * the same SQL in a transaction to attach them.
   */
  public override suspend fun getPacketById(requestId: Int): Packet? = performSuspending(__db, true, false) { _connection ->
    GetPacketByIdQuery("SELECT * FROM packet WHERE packet_id = ?", requestId, this).invoke(_connection)
  }

  public override suspend fun getPacketByPacketId(packetId: Int): PacketEntity? = performSuspending(__db, true, true) { _connection ->
    GetPacketByPacketIdQuery("SELECT * FROM packet WHERE packet_id = ?", packetId, this).invoke(_connection)
  }

  /**
   * Returns a list of every row with this packet_id, unlike the single-row lookups.
   */
  public override suspend fun findPacketsWithId(packetId: Int): List<Packet> = performSuspending(__db, true, false) { _connection ->
    findPacketsWithId(_connection, "SELECT * FROM packet WHERE packet_id = ?", packetId, this)
  }

  public override suspend fun findPacketBySfppHash(hash: ByteString?): Packet? = performSuspending(__db, true, false) { _connection ->
    findPacketBySfppHash(_connection, "SELECT * FROM packet WHERE sfpp_hash = ?", this, hash)
  }

  public override suspend fun findReactionBySfppHash(hash: ByteString?): ReactionEntity? = performSuspending(__db, true, false) { _connection ->
    findReactionBySfppHash(_connection, "SELECT * FROM reactions WHERE sfpp_hash = ?", this, hash)
  }

  public override suspend fun findReactionsWithId(packetId: Int): List<ReactionEntity> = performSuspending(__db, true, false) { _connection ->
    findReactionsWithId(_connection, "SELECT * FROM reactions WHERE packet_id = ?", packetId)
  }

  public override suspend fun getPacketIdsFrom(uuidList: List<Long>): List<Int> {
    val _sql: String = buildString {
      append("SELECT packet_id FROM packet WHERE uuid IN (")
      // Uses one placeholder per uuid. The result holds the packet_id of each matching row, ready
      // for deleteReactions.
      appendPlaceholders(this, uuidList.size)
      append(")")
    }
    return performSuspending(__db, true, false) { _connection -> GetPacketIdsFromQuery(_sql, uuidList).invoke(_connection) }
  }

  public override suspend fun delete(uuid: Long): Unit = performSuspending(__db, false, true,
      deletePacket("DELETE FROM packet WHERE uuid = ?", uuid))

  public override suspend fun deletePackets(uuidList: List<Long>) {
    val _sql: String = buildString {
      append("DELETE FROM packet WHERE uuid IN (")
      appendPlaceholders(this, uuidList.size)
      append(")")
    }
    // Deletes packet rows only; their reactions stay until deleteReactions is given their packet
    // ids.
    return performSuspending(__db, false, true, deletePackets(_sql, uuidList))
  }

  public override suspend fun deleteContacts(contactList: List<String>) {
    val _sql: String = buildString {
      append("DELETE FROM packet WHERE contact_key IN (")
      appendPlaceholders(this, contactList.size)
      append(")")
    }
    // Removes all packets of the listed contacts; their contact_settings rows remain.
    return performSuspending(__db, false, true, deleteContacts(_sql, contactList))
  }

  public override suspend fun deleteAllPackets(): Unit = performSuspending(__db, false, true, deleteAllPackets("DELETE FROM packet"))

  public override suspend fun deleteReactions(packetIds: List<Int>) {
    val _sql: String = buildString {
      append("DELETE FROM reactions WHERE packet_id IN (")
      appendPlaceholders(this, packetIds.size)
      append(")")
    }
    // Removes every reaction tied to the given packet ids, whoever sent it.
    return performSuspending(__db, false, true) { _connection -> deleteReactions(_connection, _sql, packetIds) }
  }

  public override suspend fun deleteAllReactions(): Unit = performSuspending(__db, false, true, deleteAllReactions("DELETE FROM reactions"))

  /**
   * Adds to each list of [_map], keyed by packet id, the reactions to that packet. More keys than
   * SQLite takes as parameters are fetched in chunks.
   */
  internal suspend fun __fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(
    _connection: SQLiteConnection,
    _map: LongSparseArray<ArrayList<ReactionEntity>>,
  ) {
    // There is nothing to fill, and returning here avoids a query with an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // Splits the keys into chunks of at most 999, so no statement binds more parameters. It runs
      // this method on each chunk and merges the results back; true marks the values as lists.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipreactionsAsorgGaldevelCoreDatabaseEntityReactionEntity(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT * FROM `reactions` WHERE `packet_id` IN (")
      appendPlaceholders(this, _map.size())
      // ORDER BY timestamp makes each packet's list come out oldest reaction first.
      append(") ORDER BY `timestamp`")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      for (i in 0 until _map.size()) {
        // Parameters are 1-based while keys are 0-based.
        _stmt.bindLong(i + 1, _map.keyAt(i))
      }
      // Indexes are found by name because the query selects *, so the table's column order doesn't
      // matter; a missing column throws.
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
      while (_stmt.step()) {
        // Rows whose packet_id has no list in the map are skipped. Example: keys 10 and 11, with
        // reactions to 10 at timestamps 5 and 2, leave list 10 holding the reaction at 2 and then
        // 5, and list 11 empty.
        val _tmpRelation: ArrayList<ReactionEntity> = _map.get(_stmt.getLong(_columnIndexOfPacketId)) ?: continue
        // snr narrows from Double to Float, and the three nullable columns are checked with isNull
        // before reading.
        _tmpRelation.add(ReactionEntity(
          myNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt(),
          replyId = _stmt.getLong(_columnIndexOfReplyId).toInt(),
          userId = _stmt.getText(_columnIndexOfUserId),
          emoji = _stmt.getText(_columnIndexOfEmoji),
          timestamp = _stmt.getLong(_columnIndexOfTimestamp),
          snr = _stmt.getDouble(_columnIndexOfSnr).toFloat(),
          rssi = _stmt.getLong(_columnIndexOfRssi).toInt(),
          hopsAway = _stmt.getLong(_columnIndexOfHopsAway).toInt(),
          packetId = _stmt.getLong(_columnIndexOfPacketId).toInt(),
          status = __converters.intToMessageStatus(_stmt.getLong(_columnIndexOfStatus).toInt()),
          routingError = _stmt.getLong(_columnIndexOfRoutingError).toInt(),
          relays = _stmt.getLong(_columnIndexOfRelays).toInt(),
          relayNode = if (_stmt.isNull(_columnIndexOfRelayNode)) null else _stmt.getLong(_columnIndexOfRelayNode).toInt(),
          to = if (_stmt.isNull(_columnIndexOfTo)) null else _stmt.getText(_columnIndexOfTo),
          channel = _stmt.getLong(_columnIndexOfChannel).toInt(),
          sfppHash = __converters.bytesToByteString(if (_stmt.isNull(_columnIndexOfSfppHash)) null else _stmt.getBlob(_columnIndexOfSfppHash)),
        ))
      }
    } finally {
      // Closed in finally so the statement is released even if a read or conversion throws.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no classes, because Converters is created in __converters rather than supplied to
     * the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

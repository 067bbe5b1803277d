/*
 * Implements NodeInfoDao over Room. Every write runs through performSuspending as a writable
 * transaction, and one-shot reads run read-only. Observed reads wrap their query in createFlow,
 * which re-runs it whenever one of the listed tables changes. Node and metadata writes go through
 * upsert adapters that try the INSERT and fall back to the UPDATE on a key conflict; both node
 * statements bind through __bindNodeEntity, so their column orders must match. Reads that return
 * NodeWithRelations load node rows first and then fill each node's metadata through the
 * relationship fetcher, so they run inside a transaction.
 */
package org.galdevel.core.database.dao

import androidx.collection.LongSparseArray
import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.room3.EntityInsertAdapter
import androidx.room3.EntityUpsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.appendPlaceholders
import androidx.room3.util.performSuspending
import androidx.room3.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import okio.ByteString
import org.galdevel.core.database.Converters
import org.galdevel.core.database.entity.MetadataEntity
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.NodeWithRelations

/**
 * Room DAO for `my_node`, `nodes` and `metadata`. Each method runs its query helper on a connection
 * lent by `__db`; the helpers that attach metadata call back into
 * [__fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity].
 */
@Suppress("UNCHECKED_CAST")
public class NodeInfoDao_Impl(
  __db: RoomDatabase,
) : NodeInfoDao {
  private val __db: RoomDatabase

  /** Not private: the query helpers in this package decode the blob columns with it. */
  internal val __converters: Converters = Converters()

  /**
   * Each upsert adapter is built once in init and reused for every call. It pairs an INSERT with
   * an UPDATE on the same table.
   */
  private val __upsertAdapterOfMyNodeEntity: EntityUpsertAdapter<MyNodeEntity>

  private val __upsertAdapterOfNodeEntity: EntityUpsertAdapter<NodeEntity>

  private val __upsertAdapterOfMetadataEntity: EntityUpsertAdapter<MetadataEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfMyNodeEntity = EntityUpsertAdapter<MyNodeEntity>(MyNodeInsertAdapter(), MyNodeUpdateAdapter())
    this.__upsertAdapterOfNodeEntity = EntityUpsertAdapter<NodeEntity>(object : EntityInsertAdapter<NodeEntity>() {
      // This column order fixes the parameter indexes 1 to 25 that __bindNodeEntity fills. Adding
      // a column means changing this list, the UPDATE list and the binder together.
      protected override fun createQuery(): String =
          "INSERT INTO `nodes` (`num`,`user`,`long_name`,`short_name`,`position`,`latitude`,`longitude`,`snr`,`rssi`,`last_heard`,`device_metrics`,`channel`,`via_mqtt`,`hops_away`,`is_favorite`,`is_ignored`,`is_muted`,`environment_metrics`,`power_metrics`,`paxcounter`,`public_key`,`notes`,`manually_verified`,`node_status`,`last_transport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NodeEntity) {
        __bindNodeEntity(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<NodeEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `nodes` SET `num` = ?,`user` = ?,`long_name` = ?,`short_name` = ?,`position` = ?,`latitude` = ?,`longitude` = ?,`snr` = ?,`rssi` = ?,`last_heard` = ?,`device_metrics` = ?,`channel` = ?,`via_mqtt` = ?,`hops_away` = ?,`is_favorite` = ?,`is_ignored` = ?,`is_muted` = ?,`environment_metrics` = ?,`power_metrics` = ?,`paxcounter` = ?,`public_key` = ?,`notes` = ?,`manually_verified` = ?,`node_status` = ?,`last_transport` = ? WHERE `num` = ?"

      // Reuses the insert binding for the SET list, then binds the key for WHERE as parameter 26.
      // For node 5 the statement becomes SET num = 5, ... WHERE num = 5, so the key itself never
      // changes.
      protected override fun bind(statement: SQLiteStatement, entity: NodeEntity) {
        __bindNodeEntity(statement, entity)
        statement.bindLong(26, entity.num.toLong())
      }
    })
    // Metadata rows are matched by node number, so a second upsert for the same num rewrites proto
    // and timestamp in that row.
    this.__upsertAdapterOfMetadataEntity = EntityUpsertAdapter<MetadataEntity>(object : EntityInsertAdapter<MetadataEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `metadata` (`num`,`proto`,`timestamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MetadataEntity) {
        statement.bindLong(1, entity.num.toLong())
        // proto is stored as the blob from metadataToBytes and read back with bytesToMetadata in
        // the relationship fetcher.
        statement.bindBlob(2, __converters.metadataToBytes(entity.proto))
        statement.bindLong(3, entity.timestamp)
      }
    }, object : EntityDeleteOrUpdateAdapter<MetadataEntity>() {
      protected override fun createQuery(): String = "UPDATE `metadata` SET `num` = ?,`proto` = ?,`timestamp` = ? WHERE `num` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MetadataEntity) {
        statement.bindLong(1, entity.num.toLong())
        statement.bindBlob(2, __converters.metadataToBytes(entity.proto))
        statement.bindLong(3, entity.timestamp)
        statement.bindLong(4, entity.num.toLong())
      }
    })
  }

  /** Binds the 25 columns in the order of the INSERT column list and the UPDATE SET list. */
  private fun __bindNodeEntity(statement: SQLiteStatement, entity: NodeEntity) {
    statement.bindLong(1, entity.num.toLong())
    statement.bindBlob(2, __converters.userToBytes(entity.user))
    val _tmpLongName: String? = entity.longName
    if (_tmpLongName == null) statement.bindNull(3) else statement.bindText(3, _tmpLongName)
    val _tmpShortName: String? = entity.shortName
    if (_tmpShortName == null) statement.bindNull(4) else statement.bindText(4, _tmpShortName)
    statement.bindBlob(5, __converters.positionToBytes(entity.position))
    statement.bindDouble(6, entity.latitude)
    statement.bindDouble(7, entity.longitude)
    statement.bindDouble(8, entity.snr.toDouble())
    statement.bindLong(9, entity.rssi.toLong())
    statement.bindLong(10, entity.lastHeard.toLong())
    statement.bindBlob(11, __converters.telemetryToBytes(entity.deviceTelemetry))
    statement.bindLong(12, entity.channel.toLong())
    // Booleans are stored as 1 or 0, which is what deleteNonFavoriteNodes tests with is_favorite =
    // 0.
    statement.bindLong(13, if (entity.viaMqtt) 1L else 0L)
    statement.bindLong(14, entity.hopsAway.toLong())
    statement.bindLong(15, if (entity.isFavorite) 1L else 0L)
    statement.bindLong(16, if (entity.isIgnored) 1L else 0L)
    statement.bindLong(17, if (entity.isMuted) 1L else 0L)
    statement.bindBlob(18, __converters.telemetryToBytes(entity.environmentTelemetry))
    statement.bindBlob(19, __converters.telemetryToBytes(entity.powerTelemetry))
    statement.bindBlob(20, __converters.paxCounterToBytes(entity.paxcounter))
    // A null result from byteStringToBytes binds NULL. The = comparison in findNodeByPublicKey
    // never matches NULL.
    val _tmpPublicKey: ByteArray? = __converters.byteStringToBytes(entity.publicKey)
    if (_tmpPublicKey == null) statement.bindNull(21) else statement.bindBlob(21, _tmpPublicKey)
    statement.bindText(22, entity.notes)
    statement.bindLong(23, if (entity.manuallyVerified) 1L else 0L)
    val _tmpNodeStatus: String? = entity.nodeStatus
    if (_tmpNodeStatus == null) statement.bindNull(24) else statement.bindText(24, _tmpNodeStatus)
    statement.bindLong(25, entity.lastTransport.toLong())
  }

  /**
   * Runs the my_node upsert in a writable transaction: the row is inserted, or updated if its key
   * already exists.
   */
  public override suspend fun setMyNodeInfo(myInfo: MyNodeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMyNodeEntity.upsert(_connection, myInfo)
  }

  public override fun getMyNodeInfo(): Flow<MyNodeEntity?> {
    val _sql: String = "SELECT * FROM my_node"
    // Needs no transaction because it reads one table in one statement. It re-runs whenever
    // my_node changes, including after clearMyNodeInfo.
    return createFlow(__db, false, arrayOf("my_node")) { _connection -> getMyNodeInfo(_connection, _sql) }
  }

  public override suspend fun clearMyNodeInfo(): Unit = performSuspending(__db, false, true) { _connection ->
    clearMyNodeInfo(_connection, "DELETE FROM my_node")
  }

  /**
   * All nodes of one call are upserted inside one transaction, so an exception part way through
   * rolls back the whole batch.
   */
  public override suspend fun upsert(vararg nodes: NodeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfNodeEntity.upsert(_connection, nodes)
  }

  public override suspend fun upsert(metadata: MetadataEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMetadataEntity.upsert(_connection, metadata)
  }

  public override fun nodeDBbyNum(): Flow<Map<Int, NodeWithRelations>> {
    val _sql: String = "SELECT * FROM nodes ORDER BY num"
    // Runs in a transaction and watches metadata too, because the helper reads nodes and then
    // their metadata through this DAO. A metadata upsert alone makes this Flow emit again.
    return createFlow(__db, true, arrayOf("metadata", "nodes")) { _connection -> _connection.nodeDbByNum(_sql, this) }
  }

  /**
   * Each argument is a bound value. A sort value outside the six listed leaves every CASE NULL for
   * every row, so the trailing last_heard DESC decides the order.
   */
  public override fun getNodes(
    sort: String,
    filter: String,
    includeUnknown: Boolean,
    hopsAwayMax: Int,
    lastHeardMin: Int,
  ): Flow<List<NodeWithRelations>> {
    // Placeholders in the order getNodesFromConnection binds them: includeUnknown, filter x5,
    // lastHeardMin x2, hopsAwayMax x2, sort x7.
    val _sql: String =
        "SELECT * FROM nodes WHERE (? = 1 OR (long_name IS NOT NULL AND long_name != ''))" +
        " AND (? = '' OR long_name LIKE '%' || ? || '%' OR short_name LIKE '%' || ? || '%'" +
        " OR printf('!%08x', num) LIKE '%' || ? || '%' OR CAST(num AS TEXT) = ?)" +
        " AND (? = -1 OR last_heard >= ?) AND (? = -1 OR hops_away BETWEEN 0 AND ?)" +
        " ORDER BY CASE WHEN ? = 'last_heard' THEN last_heard END DESC," +
        " CASE WHEN ? = 'alpha' THEN long_name END COLLATE NOCASE ASC," +
        " CASE WHEN ? = 'hops_away' THEN hops_away < 0 END ASC," +
        " CASE WHEN ? = 'hops_away' THEN hops_away END ASC," +
        " CASE WHEN ? = 'channel' THEN channel END ASC," +
        " CASE WHEN ? = 'via_mqtt' THEN via_mqtt END ASC," +
        " CASE WHEN ? = 'via_favorite' THEN is_favorite END DESC, last_heard DESC"
    // Example with sort 'alpha': the other CASEs are NULL, so rows order by long_name ignoring
    // case, with ties broken by last_heard DESC. With 'hops_away', the hops_away < 0 term puts
    // known hop counts ahead of negative ones, then sorts by count. For num 255 the id text is
    // !000000ff, so filter 'ff' matches it, and filter '255' matches through the CAST. hopsAwayMax
    // 3 keeps hops 0 to 3.
    return createFlow(__db, true, arrayOf("metadata", "nodes")) { _connection ->
      getNodesFromConnection(_connection, _sql, includeUnknown, filter, lastHeardMin, hopsAwayMax, sort)
    }
  }

  /**
   * Read-only but inside a transaction, so the node row and the metadata fetched for it come from
   * the same snapshot.
   */
  public override suspend fun getNodeByNum(num: Int): NodeWithRelations? = performSuspending(__db, true, true) { _connection ->
    getNodeByNum("SELECT * FROM nodes WHERE num = ?", num, _connection)
  }

  public override suspend fun getNodeEntitiesByNums(nodeNums: List<Int>): List<NodeEntity> {
    val _sql: String = buildString {
      append("SELECT * FROM nodes WHERE num IN (")
      // Writes one ? per element, giving IN (?,?,?) for three numbers. The SQL is built on each
      // call because its length depends on the list.
      appendPlaceholders(this, nodeNums.size)
      append(")")
    }
    // A plain read with no transaction, since only NodeEntity rows come back and no metadata is
    // attached.
    return performSuspending(__db, true, false) { _connection -> getNodeEntitiesByNums(_sql, nodeNums, _connection) }
  }

  public override suspend fun getAllNodesSnapshot(): List<NodeEntity> = performSuspending(__db, true, false) { _connection ->
    getAllNodesSnapshot(_connection, "SELECT * FROM nodes")
  }

  /**
   * Its WHERE is the negation of the named-only test in getNodes, so these are exactly the rows
   * getNodes hides unless its first placeholder is 1.
   */
  public override suspend fun getUnknownNodes(): List<NodeEntity> = performSuspending(__db, true, false) { _connection ->
    _connection.getUnknownNodes("SELECT * FROM nodes WHERE long_name IS NULL OR long_name = ''", this)
  }

  /**
   * Strict less-than: with lastHeard 1000, a node heard at 999 is returned and one heard at 1000
   * is not.
   */
  public override suspend fun getNodesOlderThan(lastHeard: Int): List<NodeEntity> = performSuspending(__db, true, false) { _connection ->
    getNodesOlderThanFromConnection(_connection, "SELECT * FROM nodes WHERE last_heard < ?", lastHeard)
  }

  public override suspend fun findNodeByPublicKey(publicKey: ByteString?): NodeEntity? = performSuspending(__db, true, false) { _connection ->
    findNodeByPublicKey(_connection, "SELECT * FROM nodes WHERE public_key = ?", publicKey)
  }

  public override suspend fun findNodesByPublicKeys(publicKeys: List<ByteString>): List<NodeEntity> {
    val _sql: String = buildString {
      append("SELECT * FROM nodes WHERE public_key IN (")
      appendPlaceholders(this, publicKeys.size)
      append(")")
    }
    return performSuspending(__db, true, false) { _connection -> findNodesByPublicKeys(_connection, _sql, publicKeys) }
  }

  /**
   * notes is the first placeholder and num the second, matching the SET-before-WHERE order of the
   * SQL.
   */
  public override suspend fun setNodeNotes(num: Int, notes: String): Unit = performSuspending(__db, false, true) { _connection ->
    setNodeNotesStatement(_connection, "UPDATE nodes SET notes = ? WHERE num = ?", notes, num)
  }

  public override suspend fun deleteNode(num: Int): Unit = performSuspending(__db, false, true) { _connection ->
    deleteNode(_connection, "DELETE FROM nodes WHERE num = ?", num)
  }

  public override suspend fun deleteNodes(nodeNums: List<Int>) {
    val _sql: String = buildString {
      append("DELETE FROM nodes WHERE num IN (")
      appendPlaceholders(this, nodeNums.size)
      append(")")
    }
    return performSuspending(__db, false, true) { _connection -> deleteNodes(_connection, _sql, nodeNums) }
  }

  public override suspend fun deleteNonFavoriteNodes(): Unit = performSuspending(__db, false, true) { _connection ->
    deleteNonFavoriteNodes(_connection, "DELETE FROM nodes WHERE is_favorite = 0")
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAllNodes(_connection, "DELETE FROM nodes")
  }

  public override suspend fun deleteMetadata(num: Int): Unit = performSuspending(__db, false, true) { _connection ->
    deleteMetadata(_connection, "DELETE FROM metadata WHERE num = ?", num)
  }

  /**
   * Fills [_map], keyed by node number, with the metadata row of each key that has one; keys
   * without one keep their null. More keys than SQLite takes as parameters are fetched in chunks.
   */
  internal suspend fun __fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MetadataEntity?>,
  ) {
    // No keys means no nodes to fill. Returning here avoids running a query with an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    // recursiveFetchLongSparseArray splits the keys into chunks of at most 999, so no statement
    // binds more parameters. It calls this method on each chunk and copies the filled values back.
    // The false flag marks each value as a single row, not a list.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipmetadataAsorgGaldevelCoreDatabaseEntityMetadataEntity(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `num`,`proto`,`timestamp` FROM `metadata` WHERE `num` IN (")
      // Example: keys 3 and 7 give IN (?,?). If only node 7 has a metadata row, 7 is filled and 3
      // keeps its null.
      appendPlaceholders(this, _map.size())
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      for (i in 0 until _map.size()) {
        // Statement parameters are 1-based while keyAt is 0-based, hence i + 1.
        _stmt.bindLong(i + 1, _map.keyAt(i))
      }
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(0)
        // Only keys already in the map are written, so a returned row can't add a node the caller
        // did not ask for.
        if (_map.containsKey(_tmpKey)) {
          // Column indexes 0, 1 and 2 follow the explicit SELECT list num, proto, timestamp, not
          // the table's column order.
          _map.put(_tmpKey, MetadataEntity(_tmpKey.toInt(), __converters.bytesToMetadata(_stmt.getBlob(1)), _stmt.getLong(2)))
        }
      }
    } finally {
      // Closed in finally so the statement is released even when a bind or a decode throws.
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

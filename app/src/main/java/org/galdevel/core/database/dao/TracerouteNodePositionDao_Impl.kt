/*
 * Stores, reads and deletes the node positions saved for a traceroute log, kept in the
 * traceroute_node_position table through Room. insertAll writes rows through an upsert adapter.
 * getByLogUuid returns a live Flow of the rows for one log_uuid. deleteByLogUuid removes that
 * log's rows. Position values are stored as blobs: one shared Converters instance turns them into
 * bytes on write and parses them back on read. All three calls use the same RoomDatabase, so any
 * write or delete on the table makes the open flows query again.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.room3.EntityInsertAdapter
import androidx.room3.EntityUpsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import org.galdevel.core.database.Converters
import org.galdevel.core.database.entity.TracerouteNodePositionEntity
import org.galdevel.proto.Position

@Suppress("UNCHECKED_CAST")
public class TracerouteNodePositionDao_Impl(
  __db: RoomDatabase,
) : TracerouteNodePositionDao {
  private val __db: RoomDatabase

  /**
   * Built here directly. The companion's getRequiredConverters reports none that must be supplied
   * from outside.
   */
  private val __converters: Converters = Converters()

  private val __upsertAdapterOfTracerouteNodePositionEntity:
      EntityUpsertAdapter<TracerouteNodePositionEntity>
  init {
    this.__db = __db
    // Inserts a row, or updates the existing row with the same log_uuid and node_num.
    this.__upsertAdapterOfTracerouteNodePositionEntity = EntityUpsertAdapter<TracerouteNodePositionEntity>(object : EntityInsertAdapter<TracerouteNodePositionEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `traceroute_node_position` (`log_uuid`,`request_id`,`node_num`,`position`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TracerouteNodePositionEntity) {
        statement.bindText(1, entity.logUuid)
        // The Int ids are widened to Long for SQLite binding, and they are narrowed back with
        // toInt when read.
        statement.bindLong(2, entity.requestId.toLong())
        statement.bindLong(3, entity.nodeNum.toLong())
        val _tmp: ByteArray = __converters.positionToBytes(entity.position)
        statement.bindBlob(4, _tmp)
      }
    }, object : EntityDeleteOrUpdateAdapter<TracerouteNodePositionEntity>() {
      // The WHERE clause keys on log_uuid and node_num, bound again at positions 5 and 6. These
      // match the new values, so only request_id and position can actually change on an update.
      protected override fun createQuery(): String = "UPDATE `traceroute_node_position` SET `log_uuid` = ?,`request_id` = ?,`node_num` = ?,`position` = ? WHERE `log_uuid` = ? AND `node_num` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TracerouteNodePositionEntity) {
        statement.bindText(1, entity.logUuid)
        statement.bindLong(2, entity.requestId.toLong())
        statement.bindLong(3, entity.nodeNum.toLong())
        val _tmp: ByteArray = __converters.positionToBytes(entity.position)
        statement.bindBlob(4, _tmp)
        statement.bindText(5, entity.logUuid)
        statement.bindLong(6, entity.nodeNum.toLong())
      }
    })
  }

  /**
   * Runs as a writable transaction, so the whole list is upserted atomically and a failure rolls
   * back every row. An empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<TracerouteNodePositionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTracerouteNodePositionEntity.upsert(_connection, entities)
  }

  public override fun getByLogUuid(logUuid: String): Flow<List<TracerouteNodePositionEntity>> {
    val _sql: String = "SELECT * FROM traceroute_node_position WHERE log_uuid = ?"
    // Re-runs the query whenever the table is invalidated and emits an empty list when no rows
    // match the id.
    return createFlow(__db, false, arrayOf("traceroute_node_position")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, logUuid)
        // Column indexes are resolved once before stepping through the rows. A missing column
        // throws here rather than during the loop.
        val _columnIndexOfLogUuid: Int = getColumnIndexOrThrow(_stmt, "log_uuid")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
        val _columnIndexOfNodeNum: Int = getColumnIndexOrThrow(_stmt, "node_num")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<TracerouteNodePositionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TracerouteNodePositionEntity
          val _tmpLogUuid: String
          _tmpLogUuid = _stmt.getText(_columnIndexOfLogUuid)
          val _tmpRequestId: Int
          _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId).toInt()
          val _tmpNodeNum: Int
          _tmpNodeNum = _stmt.getLong(_columnIndexOfNodeNum).toInt()
          val _tmpPosition: Position
          val _tmp: ByteArray
          _tmp = _stmt.getBlob(_columnIndexOfPosition)
          _tmpPosition = __converters.bytesToPosition(_tmp)
          _item = TracerouteNodePositionEntity(_tmpLogUuid,_tmpRequestId,_tmpNodeNum,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in the finally block, so it is released even if converting a
        // blob throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for the given log inside a write transaction. An id with no rows is a no-op.
   */
  public override suspend fun deleteByLogUuid(logUuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM traceroute_node_position WHERE log_uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, logUuid)
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

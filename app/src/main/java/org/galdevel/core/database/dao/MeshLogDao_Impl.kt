/*
 * Stores mesh log rows in the SQLite table `log` and reads them back, using the Room library. The
 * insert adapter binds a MeshLog's seven fields to the columns in a fixed order, and the three
 * read queries turn rows back into MeshLog objects in that same column order. The FromRadio value
 * goes through the shared Converters instance both ways: it is stored as a blob and decoded on
 * each read. Writes run as suspending calls inside a transaction. Reads return Flows tied to the
 * `log` table, so the query runs again after that table changes.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.galdevel.core.database.Converters
import org.galdevel.core.database.entity.MeshLog
import org.galdevel.proto.FromRadio

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
)
public class MeshLogDao_Impl(
    __db: RoomDatabase,
) : MeshLogDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused for every insert; it holds the INSERT text and how each
     * MeshLog field maps to a placeholder.
     */
    private val __insertAdapterOfMeshLog: EntityInsertAdapter<MeshLog>

    /**
     * Shared by the insert binding and all three read queries, so the blob written for fromRadio
     * can be decoded by the same object's bytesToFromRadio.
     */
    private val __converters: Converters

    init {
        this.__db = __db
        // The adapter is created before __converters is assigned. This works because bind reads
        // __converters only when an insert runs, which is after init has finished.
        this.__insertAdapterOfMeshLog =
            object : EntityInsertAdapter<MeshLog>() {
                // With OR ABORT, a row that breaks a table constraint makes the statement fail,
                // and the insert call throws instead of replacing or skipping the row.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `log` (`uuid`,`type`,`received_date`,`message`,`from_num`,`port_num`,`from_radio`) VALUES (?,?,?,?,?,?,?)"

                // The placeholder numbers follow the column list in createQuery. The Int fields
                // are widened to Long because SQLite integers are bound as 64-bit values. Reads
                // narrow them back with toInt, so any Int, including a negative one, comes back
                // unchanged.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: MeshLog,
                ) {
                    statement.bindText(1, entity.uuid)
                    statement.bindText(2, entity.message_type)
                    statement.bindLong(3, entity.received_date)
                    statement.bindText(4, entity.raw_message)
                    statement.bindLong(5, entity.fromNum.toLong())
                    statement.bindLong(6, entity.portNum.toLong())
                    statement.bindBlob(7, __converters.fromRadioToBytes(entity.fromRadio))
                }
            }
        this.__converters = Converters()
    }

    /**
     * The third argument to performSuspending runs the insert inside a transaction on a writable
     * connection. A failure rolls back the insert and is rethrown to the caller.
     */
    public override suspend fun insert(log: MeshLog) {
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertAdapterOfMeshLog.insert(_connection, log)
        }
    }

    /**
     * The rows are sorted newest first before LIMIT is applied, so the result holds the maxItem
     * most recent logs. maxItem 0 gives an empty list. SQLite treats a negative LIMIT as no limit.
     */
    public override fun getAllLogs(maxItem: Int): Flow<List<MeshLog>> {
        val _sql = "SELECT * FROM log ORDER BY received_date DESC LIMIT ?"
        // The table name array lists the tables this Flow watches, so each insert or delete on
        // `log` makes the Flow emit a freshly queried list.
        return createFlow(
            __db,
            false,
            arrayOf("log"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, maxItem.toLong())
                // Column positions are looked up once before the loop. A missing column throws
                // here rather than giving wrong values on each row.
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfMessageType =
                    getColumnIndexOrThrow(
                        _stmt,
                        "type",
                    )
                val _columnIndexOfReceivedDate =
                    getColumnIndexOrThrow(
                        _stmt,
                        "received_date",
                    )
                val _columnIndexOfRawMessage =
                    getColumnIndexOrThrow(
                        _stmt,
                        "message",
                    )
                val _columnIndexOfFromNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_num",
                    )
                val _columnIndexOfPortNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "port_num",
                    )
                val _columnIndexOfFromRadio =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_radio",
                    )
                val _result: MutableList<MeshLog> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, so an
                // empty table gives an empty list, not null.
                while (_stmt.step()) {
                    val _item: MeshLog
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpMessageType: String
                    _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
                    val _tmpReceivedDate: Long
                    _tmpReceivedDate = _stmt.getLong(_columnIndexOfReceivedDate)
                    val _tmpRawMessage: String
                    _tmpRawMessage = _stmt.getText(_columnIndexOfRawMessage)
                    val _tmpFromNum: Int
                    _tmpFromNum = _stmt.getLong(_columnIndexOfFromNum).toInt()
                    val _tmpPortNum: Int
                    _tmpPortNum = _stmt.getLong(_columnIndexOfPortNum).toInt()
                    val _tmpFromRadio: FromRadio
                    val _tmp_1: ByteArray
                    _tmp_1 = _stmt.getBlob(_columnIndexOfFromRadio)
                    // The stored blob is decoded back into a FromRadio object on every row read.
                    _tmpFromRadio = __converters.bytesToFromRadio(_tmp_1)
                    _item =
                        MeshLog(
                            _tmpUuid,
                            _tmpMessageType,
                            _tmpReceivedDate,
                            _tmpRawMessage,
                            _tmpFromNum,
                            _tmpPortNum,
                            _tmpFromRadio,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed in finally, so it is released even when a column lookup
                // or decode throws.
                _stmt.close()
            }
        }
    }

    /**
     * The rows are sorted oldest first and then limited, so this returns the earliest maxItem
     * logs, not the latest ones. For example, with rows at times 1, 2, 3, 4 and 5 and maxItem 2,
     * it returns the rows at 1 and 2, while getAllLogs returns 5 and 4.
     */
    public override fun getAllLogsInReceiveOrder(maxItem: Int): Flow<List<MeshLog>> {
        val _sql = "SELECT * FROM log ORDER BY received_date ASC LIMIT ?"
        return createFlow(
            __db,
            false,
            arrayOf("log"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, maxItem.toLong())
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfMessageType =
                    getColumnIndexOrThrow(
                        _stmt,
                        "type",
                    )
                val _columnIndexOfReceivedDate =
                    getColumnIndexOrThrow(
                        _stmt,
                        "received_date",
                    )
                val _columnIndexOfRawMessage =
                    getColumnIndexOrThrow(
                        _stmt,
                        "message",
                    )
                val _columnIndexOfFromNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_num",
                    )
                val _columnIndexOfPortNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "port_num",
                    )
                val _columnIndexOfFromRadio =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_radio",
                    )
                val _result: MutableList<MeshLog> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MeshLog
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpMessageType: String
                    _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
                    val _tmpReceivedDate: Long
                    _tmpReceivedDate = _stmt.getLong(_columnIndexOfReceivedDate)
                    val _tmpRawMessage: String
                    _tmpRawMessage = _stmt.getText(_columnIndexOfRawMessage)
                    val _tmpFromNum: Int
                    _tmpFromNum = _stmt.getLong(_columnIndexOfFromNum).toInt()
                    val _tmpPortNum: Int
                    _tmpPortNum = _stmt.getLong(_columnIndexOfPortNum).toInt()
                    val _tmpFromRadio: FromRadio
                    val _tmp: ByteArray
                    _tmp = _stmt.getBlob(_columnIndexOfFromRadio)
                    _tmpFromRadio = __converters.bytesToFromRadio(_tmp)
                    _item =
                        MeshLog(
                            _tmpUuid,
                            _tmpMessageType,
                            _tmpReceivedDate,
                            _tmpRawMessage,
                            _tmpFromNum,
                            _tmpPortNum,
                            _tmpFromRadio,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getLogsFrom(
        nodeNum: Int,
        portNum: Int,
        maxItem: Int,
    ): Flow<List<MeshLog>> {
        // The port test uses two placeholders so that -1 acts as a wildcard. When portNum is -1
        // the test (-1 = -1) is true, and every port for the node matches. When portNum is 3 the
        // first test fails, and only rows with port_num = 3 match.
        val _sql: String =
            "\n        SELECT * FROM log \n        WHERE from_num = ? AND (? = -1 OR port_num = ?)\n        ORDER BY received_date DESC LIMIT ?\n        "
        return createFlow(
            __db,
            false,
            arrayOf("log"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, nodeNum.toLong())
                _argIndex = 2
                // portNum is bound to both placeholder 2 and placeholder 3, because the wildcard
                // test and the equality test each need their own copy.
                _stmt.bindLong(_argIndex, portNum.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, portNum.toLong())
                _argIndex = 4
                // The LIMIT is applied after the filter and the newest-first sort, so the result
                // is the latest maxItem matching rows for that node.
                _stmt.bindLong(_argIndex, maxItem.toLong())
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfMessageType =
                    getColumnIndexOrThrow(
                        _stmt,
                        "type",
                    )
                val _columnIndexOfReceivedDate =
                    getColumnIndexOrThrow(
                        _stmt,
                        "received_date",
                    )
                val _columnIndexOfRawMessage =
                    getColumnIndexOrThrow(
                        _stmt,
                        "message",
                    )
                val _columnIndexOfFromNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_num",
                    )
                val _columnIndexOfPortNum =
                    getColumnIndexOrThrow(
                        _stmt,
                        "port_num",
                    )
                val _columnIndexOfFromRadio =
                    getColumnIndexOrThrow(
                        _stmt,
                        "from_radio",
                    )
                val _result: MutableList<MeshLog> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MeshLog
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpMessageType: String
                    _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
                    val _tmpReceivedDate: Long
                    _tmpReceivedDate = _stmt.getLong(_columnIndexOfReceivedDate)
                    val _tmpRawMessage: String
                    _tmpRawMessage = _stmt.getText(_columnIndexOfRawMessage)
                    val _tmpFromNum: Int
                    _tmpFromNum = _stmt.getLong(_columnIndexOfFromNum).toInt()
                    val _tmpPortNum: Int
                    _tmpPortNum = _stmt.getLong(_columnIndexOfPortNum).toInt()
                    val _tmpFromRadio: FromRadio
                    val _tmp: ByteArray
                    _tmp = _stmt.getBlob(_columnIndexOfFromRadio)
                    _tmpFromRadio = __converters.bytesToFromRadio(_tmp)
                    _item =
                        MeshLog(
                            _tmpUuid,
                            _tmpMessageType,
                            _tmpReceivedDate,
                            _tmpRawMessage,
                            _tmpFromNum,
                            _tmpPortNum,
                            _tmpFromRadio,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with a single statement inside a transaction. Any Flow from the read
     * methods then emits an empty list.
     */
    public override suspend fun deleteAll() {
        val _sql = "DELETE FROM log"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // A DELETE yields no result rows, so one step() runs the whole statement.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches uuid exactly. An unknown uuid deletes nothing and does not throw.
     */
    public override suspend fun deleteLog(uuid: String) {
        val _sql = "DELETE FROM log WHERE uuid = ?"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike getLogsFrom, the port here has no -1 wildcard: passing -1 deletes only rows whose
     * port_num is stored as -1.
     */
    public override suspend fun deleteLogs(
        nodeNum: Int,
        portNum: Int,
    ) {
        val _sql = "DELETE FROM log WHERE from_num = ? AND port_num = ?"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, nodeNum.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, portNum.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The comparison is strict. With a cutoff of 1000, a row received at 999 is deleted and a row
     * received at exactly 1000 is kept. The cutoff must use the same units as received_date.
     */
    public override suspend fun deleteOlderThan(cutoffTimestamp: Long) {
        val _sql = "DELETE FROM log WHERE received_date < ?"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, cutoffTimestamp)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because this class builds its own Converters instance in init
         * rather than receiving one from the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

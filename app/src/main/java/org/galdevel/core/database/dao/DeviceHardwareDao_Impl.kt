/*
 * Reads and writes rows of the `device_hardware` table as DeviceHardwareEntity objects over Room's
 * connection API. The constructor builds one upsert adapter that pairs an INSERT with an UPDATE
 * matched on `platformio_target`, and insertAll runs it on a writable connection inside a
 * transaction. The three lookups share one pattern: prepare a SELECT, bind the arguments in
 * placeholder order, resolve each column index by name, then map rows to entities. In that
 * mapping, integers become booleans (nonzero is true), SQL NULL becomes Kotlin null, and list
 * columns pass through the shared Converters instance. Each prepared statement is closed in a
 * finally block, and count and deleteAll act on the whole table.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.room3.EntityInsertAdapter
import androidx.room3.EntityUpsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.galdevel.core.database.Converters
import org.galdevel.core.database.entity.DeviceHardwareEntity

@Suppress("ktlint", "detekt")
public class DeviceHardwareDao_Impl(
  __db: RoomDatabase,
) : DeviceHardwareDao {
  /**
   * Database handle that every method passes to performSuspending to borrow a connection; set once
   * in init.
   */
  private val __db: RoomDatabase

  /**
   * Single adapter used by insertAll, built in init from an insert half and an update half.
   */
  private val __upsertAdapterOfDeviceHardwareEntity: EntityUpsertAdapter<DeviceHardwareEntity>

  /**
   * Shared by both bind methods and every read path. toStringList turns a list field into the text
   * stored in its column, and fromStringList turns that text back into a list, so both directions
   * must stay in step.
   */
  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    // The first object below is the insert half and the second the update half. On upsert, Room
    // first tries the INSERT and runs the UPDATE only when the insert fails on a unique-constraint
    // conflict.
    this.__upsertAdapterOfDeviceHardwareEntity = EntityUpsertAdapter<DeviceHardwareEntity>(object :
        EntityInsertAdapter<DeviceHardwareEntity>() {
      // The placeholder order follows this column list, which is the entity's field order. Adding
      // or reordering a column means renumbering every `bind*` index below.
      public override fun createQuery(): String =
          "INSERT INTO `device_hardware` (`actively_supported`,`architecture`,`display_name`,`has_ink_hud`,`has_mui`,`hwModel`,`hw_model_slug`,`images`,`last_updated`,`partition_scheme`,`platformio_target`,`requires_dfu`,`support_level`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 14 in the column order of the query above. Booleans are stored as
      // integers, 1 or 0. Nullable fields are bound as SQL NULL, not 0, so null and false stay
      // distinct in the table: hasInkHud = false binds 0, while hasInkHud = null binds NULL.
      public override fun bind(statement: SQLiteStatement, entity: DeviceHardwareEntity) {
        // activelySupported is non-nullable, so this column always receives 1 or 0 and never NULL.
        val _tmpActivelySupported: Int = if (entity.activelySupported) 1 else 0
        statement.bindLong(1, _tmpActivelySupported.toLong())
        statement.bindText(2, entity.architecture)
        statement.bindText(3, entity.displayName)
        // Three-way mapping: true gives 1, false gives 0, null gives null, which the branch below
        // binds as NULL.
        val _tmpHasInkHud: Int? = entity.hasInkHud?.let { if (it) 1 else 0 }
        if (_tmpHasInkHud == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpHasInkHud.toLong())
        }
        val _tmpHasMui: Int? = entity.hasMui?.let { if (it) 1 else 0 }
        if (_tmpHasMui == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpHasMui.toLong())
        }
        // hwModel is an Int widened to Long because SQLite binds integers only as 64-bit values.
        statement.bindLong(6, entity.hwModel.toLong())
        statement.bindText(7, entity.hwModelSlug)
        // The converter may return null (for example for a null list), and that null is bound as
        // NULL instead of text.
        val _tmpImages: String? = __converters.toStringList(entity.images)
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        // lastUpdated is already a Long and is stored unchanged.
        statement.bindLong(9, entity.lastUpdated)
        val _tmpPartitionScheme: String? = entity.partitionScheme
        if (_tmpPartitionScheme == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPartitionScheme)
        }
        // platformioTarget is non-nullable text. The update half uses this same value to find the
        // row, so it must be set on every entity that is upserted.
        statement.bindText(11, entity.platformioTarget)
        val _tmpRequiresDfu: Int? = entity.requiresDfu?.let { if (it) 1 else 0 }
        if (_tmpRequiresDfu == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpRequiresDfu.toLong())
        }
        // supportLevel is a nullable Int, so a missing level is stored as NULL rather than any
        // sentinel number.
        val _tmpSupportLevel: Int? = entity.supportLevel
        if (_tmpSupportLevel == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpSupportLevel.toLong())
        }
        val _tmpTags: String? = __converters.toStringList(entity.tags)
        if (_tmpTags == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTags)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<DeviceHardwareEntity>() {
      // Sets all fourteen columns, `platformio_target` included, and uses a fifteenth placeholder
      // for the WHERE clause. The SET value and the WHERE value come from the same field, so the
      // row's target never changes through this statement.
      public override fun createQuery(): String =
          "UPDATE `device_hardware` SET `actively_supported` = ?,`architecture` = ?,`display_name` = ?,`has_ink_hud` = ?,`has_mui` = ?,`hwModel` = ?,`hw_model_slug` = ?,`images` = ?,`last_updated` = ?,`partition_scheme` = ?,`platformio_target` = ?,`requires_dfu` = ?,`support_level` = ?,`tags` = ? WHERE `platformio_target` = ?"

      // Placeholders 1 to 14 use exactly the same mapping as the insert half, so any change to one
      // bind method has to be mirrored in the other or the two paths will store different values.
      public override fun bind(statement: SQLiteStatement, entity: DeviceHardwareEntity) {
        val _tmpActivelySupported: Int = if (entity.activelySupported) 1 else 0
        statement.bindLong(1, _tmpActivelySupported.toLong())
        statement.bindText(2, entity.architecture)
        statement.bindText(3, entity.displayName)
        val _tmpHasInkHud: Int? = entity.hasInkHud?.let { if (it) 1 else 0 }
        if (_tmpHasInkHud == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpHasInkHud.toLong())
        }
        val _tmpHasMui: Int? = entity.hasMui?.let { if (it) 1 else 0 }
        if (_tmpHasMui == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpHasMui.toLong())
        }
        statement.bindLong(6, entity.hwModel.toLong())
        statement.bindText(7, entity.hwModelSlug)
        val _tmpImages: String? = __converters.toStringList(entity.images)
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        statement.bindLong(9, entity.lastUpdated)
        val _tmpPartitionScheme: String? = entity.partitionScheme
        if (_tmpPartitionScheme == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPartitionScheme)
        }
        statement.bindText(11, entity.platformioTarget)
        val _tmpRequiresDfu: Int? = entity.requiresDfu?.let { if (it) 1 else 0 }
        if (_tmpRequiresDfu == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpRequiresDfu.toLong())
        }
        val _tmpSupportLevel: Int? = entity.supportLevel
        if (_tmpSupportLevel == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpSupportLevel.toLong())
        }
        val _tmpTags: String? = __converters.toStringList(entity.tags)
        if (_tmpTags == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTags)
        }
        // The fifteenth placeholder picks the row whose target equals the entity's target. During
        // an upsert, that is the row whose existing target made the INSERT fail, and it is then
        // rewritten in full.
        statement.bindText(15, entity.platformioTarget)
      }
    })
  }

  /**
   * Runs on a writable connection inside a transaction (isReadOnly = false, inTransaction = true),
   * so an exception part way through rolls back the whole list. If two entities in the list share
   * a platformioTarget, the later one's UPDATE overwrites the earlier one's row.
   */
  public override suspend fun insertAll(deviceHardware: List<DeviceHardwareEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDeviceHardwareEntity.upsert(_connection, deviceHardware)
  }

  /**
   * Returns every row whose hwModel matches, so several rows can come back; an unmatched value
   * gives an empty list, not null. Runs on a read-only connection without a transaction.
   */
  public override suspend fun getByHwModel(hwModel: Int): List<DeviceHardwareEntity> {
    val _sql: String = "SELECT * FROM device_hardware WHERE hwModel = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping succeeds or throws, for example
      // when a column is missing.
      try {
        var _argIndex: Int = 1
        // The query has one placeholder, and SQLite argument indexes start at 1.
        _stmt.bindLong(_argIndex, hwModel.toLong())
        // Indexes are looked up by name because `SELECT *` returns columns in table order, which
        // this code does not assume. Each lookup throws if the column is absent, and all fourteen
        // are resolved once before the row loop.
        val _columnIndexOfActivelySupported: Int = getColumnIndexOrThrow(_stmt, "actively_supported")
        val _columnIndexOfArchitecture: Int = getColumnIndexOrThrow(_stmt, "architecture")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfHasInkHud: Int = getColumnIndexOrThrow(_stmt, "has_ink_hud")
        val _columnIndexOfHasMui: Int = getColumnIndexOrThrow(_stmt, "has_mui")
        val _columnIndexOfHwModel: Int = getColumnIndexOrThrow(_stmt, "hwModel")
        val _columnIndexOfHwModelSlug: Int = getColumnIndexOrThrow(_stmt, "hw_model_slug")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfPartitionScheme: Int = getColumnIndexOrThrow(_stmt, "partition_scheme")
        val _columnIndexOfPlatformioTarget: Int = getColumnIndexOrThrow(_stmt, "platformio_target")
        val _columnIndexOfRequiresDfu: Int = getColumnIndexOrThrow(_stmt, "requires_dfu")
        val _columnIndexOfSupportLevel: Int = getColumnIndexOrThrow(_stmt, "support_level")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _result: MutableList<DeviceHardwareEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty result
        // leaves _result empty.
        while (_stmt.step()) {
          val _item: DeviceHardwareEntity
          val _tmpActivelySupported: Boolean
          val _tmp: Int
          // Read as Long and narrowed to Int; any nonzero value, not only 1, becomes true.
          _tmp = _stmt.getLong(_columnIndexOfActivelySupported).toInt()
          _tmpActivelySupported = _tmp != 0
          val _tmpArchitecture: String
          _tmpArchitecture = _stmt.getText(_columnIndexOfArchitecture)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasInkHud: Boolean?
          val _tmpHasInkHud_1: Int?
          if (_stmt.isNull(_columnIndexOfHasInkHud)) {
            _tmpHasInkHud_1 = null
          } else {
            _tmpHasInkHud_1 = _stmt.getLong(_columnIndexOfHasInkHud).toInt()
          }
          _tmpHasInkHud = _tmpHasInkHud_1?.let { it != 0 }
          val _tmpHasMui: Boolean?
          val _tmpHasMui_1: Int?
          if (_stmt.isNull(_columnIndexOfHasMui)) {
            _tmpHasMui_1 = null
          } else {
            _tmpHasMui_1 = _stmt.getLong(_columnIndexOfHasMui).toInt()
          }
          _tmpHasMui = _tmpHasMui_1?.let { it != 0 }
          val _tmpHwModel: Int
          // Narrowed with toInt(), so only values stored through the Int field round-trip exactly.
          _tmpHwModel = _stmt.getLong(_columnIndexOfHwModel).toInt()
          val _tmpHwModelSlug: String
          _tmpHwModelSlug = _stmt.getText(_columnIndexOfHwModelSlug)
          val _tmpImages: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          // Receives null when the cell is NULL, so the converter decides what a missing list
          // becomes.
          _tmpImages = __converters.fromStringList(_tmp_1)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpPartitionScheme: String?
          if (_stmt.isNull(_columnIndexOfPartitionScheme)) {
            _tmpPartitionScheme = null
          } else {
            _tmpPartitionScheme = _stmt.getText(_columnIndexOfPartitionScheme)
          }
          val _tmpPlatformioTarget: String
          _tmpPlatformioTarget = _stmt.getText(_columnIndexOfPlatformioTarget)
          val _tmpRequiresDfu: Boolean?
          val _tmpRequiresDfu_1: Int?
          if (_stmt.isNull(_columnIndexOfRequiresDfu)) {
            _tmpRequiresDfu_1 = null
          } else {
            _tmpRequiresDfu_1 = _stmt.getLong(_columnIndexOfRequiresDfu).toInt()
          }
          _tmpRequiresDfu = _tmpRequiresDfu_1?.let { it != 0 }
          val _tmpSupportLevel: Int?
          if (_stmt.isNull(_columnIndexOfSupportLevel)) {
            _tmpSupportLevel = null
          } else {
            _tmpSupportLevel = _stmt.getLong(_columnIndexOfSupportLevel).toInt()
          }
          val _tmpTags: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __converters.fromStringList(_tmp_2)
          // Arguments are positional and follow the column order, so they must match the entity's
          // constructor parameter order. A reordering there that keeps the types would silently
          // swap values.
          _item =
              DeviceHardwareEntity(_tmpActivelySupported,_tmpArchitecture,_tmpDisplayName,_tmpHasInkHud,_tmpHasMui,_tmpHwModel,_tmpHwModelSlug,_tmpImages,_tmpLastUpdated,_tmpPartitionScheme,_tmpPlatformioTarget,_tmpRequiresDfu,_tmpSupportLevel,_tmpTags)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first matching row, or null when none match; any further rows are not read.
   */
  public override suspend fun getByTarget(target: String): DeviceHardwareEntity? {
    val _sql: String = "SELECT * FROM device_hardware WHERE platformio_target = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The target is bound as text into the query's only placeholder.
        _stmt.bindText(_argIndex, target)
        val _columnIndexOfActivelySupported: Int = getColumnIndexOrThrow(_stmt, "actively_supported")
        val _columnIndexOfArchitecture: Int = getColumnIndexOrThrow(_stmt, "architecture")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfHasInkHud: Int = getColumnIndexOrThrow(_stmt, "has_ink_hud")
        val _columnIndexOfHasMui: Int = getColumnIndexOrThrow(_stmt, "has_mui")
        val _columnIndexOfHwModel: Int = getColumnIndexOrThrow(_stmt, "hwModel")
        val _columnIndexOfHwModelSlug: Int = getColumnIndexOrThrow(_stmt, "hw_model_slug")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfPartitionScheme: Int = getColumnIndexOrThrow(_stmt, "partition_scheme")
        val _columnIndexOfPlatformioTarget: Int = getColumnIndexOrThrow(_stmt, "platformio_target")
        val _columnIndexOfRequiresDfu: Int = getColumnIndexOrThrow(_stmt, "requires_dfu")
        val _columnIndexOfSupportLevel: Int = getColumnIndexOrThrow(_stmt, "support_level")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _result: DeviceHardwareEntity?
        if (_stmt.step()) {
          val _tmpActivelySupported: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActivelySupported).toInt()
          _tmpActivelySupported = _tmp != 0
          val _tmpArchitecture: String
          _tmpArchitecture = _stmt.getText(_columnIndexOfArchitecture)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasInkHud: Boolean?
          val _tmpHasInkHud_1: Int?
          if (_stmt.isNull(_columnIndexOfHasInkHud)) {
            _tmpHasInkHud_1 = null
          } else {
            _tmpHasInkHud_1 = _stmt.getLong(_columnIndexOfHasInkHud).toInt()
          }
          _tmpHasInkHud = _tmpHasInkHud_1?.let { it != 0 }
          val _tmpHasMui: Boolean?
          val _tmpHasMui_1: Int?
          if (_stmt.isNull(_columnIndexOfHasMui)) {
            _tmpHasMui_1 = null
          } else {
            _tmpHasMui_1 = _stmt.getLong(_columnIndexOfHasMui).toInt()
          }
          _tmpHasMui = _tmpHasMui_1?.let { it != 0 }
          val _tmpHwModel: Int
          _tmpHwModel = _stmt.getLong(_columnIndexOfHwModel).toInt()
          val _tmpHwModelSlug: String
          _tmpHwModelSlug = _stmt.getText(_columnIndexOfHwModelSlug)
          val _tmpImages: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __converters.fromStringList(_tmp_1)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpPartitionScheme: String?
          if (_stmt.isNull(_columnIndexOfPartitionScheme)) {
            _tmpPartitionScheme = null
          } else {
            _tmpPartitionScheme = _stmt.getText(_columnIndexOfPartitionScheme)
          }
          val _tmpPlatformioTarget: String
          _tmpPlatformioTarget = _stmt.getText(_columnIndexOfPlatformioTarget)
          val _tmpRequiresDfu: Boolean?
          val _tmpRequiresDfu_1: Int?
          if (_stmt.isNull(_columnIndexOfRequiresDfu)) {
            _tmpRequiresDfu_1 = null
          } else {
            _tmpRequiresDfu_1 = _stmt.getLong(_columnIndexOfRequiresDfu).toInt()
          }
          _tmpRequiresDfu = _tmpRequiresDfu_1?.let { it != 0 }
          val _tmpSupportLevel: Int?
          if (_stmt.isNull(_columnIndexOfSupportLevel)) {
            _tmpSupportLevel = null
          } else {
            _tmpSupportLevel = _stmt.getLong(_columnIndexOfSupportLevel).toInt()
          }
          val _tmpTags: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __converters.fromStringList(_tmp_2)
          _result =
              DeviceHardwareEntity(_tmpActivelySupported,_tmpArchitecture,_tmpDisplayName,_tmpHasInkHud,_tmpHasMui,_tmpHwModel,_tmpHwModelSlug,_tmpImages,_tmpLastUpdated,_tmpPartitionScheme,_tmpPlatformioTarget,_tmpRequiresDfu,_tmpSupportLevel,_tmpTags)
        } else {
          // No row matched the target.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows on both hwModel and platformio_target, returning the first such row or null. An
   * entity found by getByTarget whose hwModel differs from the argument yields null here.
   */
  public override suspend fun getByModelAndTarget(hwModel: Int, target: String): DeviceHardwareEntity? {
    val _sql: String = "SELECT * FROM device_hardware WHERE hwModel = ? AND platformio_target = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the hwModel comparison and takes a Long.
        _stmt.bindLong(_argIndex, hwModel.toLong())
        // Placeholder 2 is the target comparison and takes text; the binding order must follow the
        // order of the `?` marks in the SQL.
        _argIndex = 2
        _stmt.bindText(_argIndex, target)
        val _columnIndexOfActivelySupported: Int = getColumnIndexOrThrow(_stmt, "actively_supported")
        val _columnIndexOfArchitecture: Int = getColumnIndexOrThrow(_stmt, "architecture")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
        val _columnIndexOfHasInkHud: Int = getColumnIndexOrThrow(_stmt, "has_ink_hud")
        val _columnIndexOfHasMui: Int = getColumnIndexOrThrow(_stmt, "has_mui")
        val _columnIndexOfHwModel: Int = getColumnIndexOrThrow(_stmt, "hwModel")
        val _columnIndexOfHwModelSlug: Int = getColumnIndexOrThrow(_stmt, "hw_model_slug")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfPartitionScheme: Int = getColumnIndexOrThrow(_stmt, "partition_scheme")
        val _columnIndexOfPlatformioTarget: Int = getColumnIndexOrThrow(_stmt, "platformio_target")
        val _columnIndexOfRequiresDfu: Int = getColumnIndexOrThrow(_stmt, "requires_dfu")
        val _columnIndexOfSupportLevel: Int = getColumnIndexOrThrow(_stmt, "support_level")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _result: DeviceHardwareEntity?
        if (_stmt.step()) {
          val _tmpActivelySupported: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActivelySupported).toInt()
          _tmpActivelySupported = _tmp != 0
          val _tmpArchitecture: String
          _tmpArchitecture = _stmt.getText(_columnIndexOfArchitecture)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasInkHud: Boolean?
          val _tmpHasInkHud_1: Int?
          if (_stmt.isNull(_columnIndexOfHasInkHud)) {
            _tmpHasInkHud_1 = null
          } else {
            _tmpHasInkHud_1 = _stmt.getLong(_columnIndexOfHasInkHud).toInt()
          }
          _tmpHasInkHud = _tmpHasInkHud_1?.let { it != 0 }
          val _tmpHasMui: Boolean?
          val _tmpHasMui_1: Int?
          if (_stmt.isNull(_columnIndexOfHasMui)) {
            _tmpHasMui_1 = null
          } else {
            _tmpHasMui_1 = _stmt.getLong(_columnIndexOfHasMui).toInt()
          }
          _tmpHasMui = _tmpHasMui_1?.let { it != 0 }
          val _tmpHwModel: Int
          _tmpHwModel = _stmt.getLong(_columnIndexOfHwModel).toInt()
          val _tmpHwModelSlug: String
          _tmpHwModelSlug = _stmt.getText(_columnIndexOfHwModelSlug)
          val _tmpImages: List<String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = __converters.fromStringList(_tmp_1)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpPartitionScheme: String?
          if (_stmt.isNull(_columnIndexOfPartitionScheme)) {
            _tmpPartitionScheme = null
          } else {
            _tmpPartitionScheme = _stmt.getText(_columnIndexOfPartitionScheme)
          }
          val _tmpPlatformioTarget: String
          _tmpPlatformioTarget = _stmt.getText(_columnIndexOfPlatformioTarget)
          val _tmpRequiresDfu: Boolean?
          val _tmpRequiresDfu_1: Int?
          if (_stmt.isNull(_columnIndexOfRequiresDfu)) {
            _tmpRequiresDfu_1 = null
          } else {
            _tmpRequiresDfu_1 = _stmt.getLong(_columnIndexOfRequiresDfu).toInt()
          }
          _tmpRequiresDfu = _tmpRequiresDfu_1?.let { it != 0 }
          val _tmpSupportLevel: Int?
          if (_stmt.isNull(_columnIndexOfSupportLevel)) {
            _tmpSupportLevel = null
          } else {
            _tmpSupportLevel = _stmt.getLong(_columnIndexOfSupportLevel).toInt()
          }
          val _tmpTags: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTags)
          }
          _tmpTags = __converters.fromStringList(_tmp_2)
          _result =
              DeviceHardwareEntity(_tmpActivelySupported,_tmpArchitecture,_tmpDisplayName,_tmpHasInkHud,_tmpHasMui,_tmpHwModel,_tmpHwModelSlug,_tmpImages,_tmpLastUpdated,_tmpPartitionScheme,_tmpPlatformioTarget,_tmpRequiresDfu,_tmpSupportLevel,_tmpTags)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows in the table, read on a read-only connection. COUNT(*) yields
   * exactly one row even for an empty table, giving 0.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM device_hardware"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // The else branch, which returns 0, is reached only if the statement produces no row at
        // all.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is the single unnamed result column, so it is read by index 0 instead of by
          // name. It is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one statement, run on a writable connection inside a transaction. A later
   * count() then returns 0 and every lookup returns empty or null.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM device_hardware"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE; its Boolean result is ignored because the statement
        // returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters reports no converter classes to be supplied from outside; the Converters
   * this class uses is the instance it constructs itself in the field above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

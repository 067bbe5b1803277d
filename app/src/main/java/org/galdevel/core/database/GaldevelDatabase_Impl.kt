/*
 * Supplies what Room needs to create, check, migrate and open the database file. The open delegate
 * builds the schema from SCHEMA, checks an existing file by rebuilding that schema in memory and
 * comparing it table by table, and turns on foreign keys at each open. TABLES drives dropping,
 * invalidation tracking and clearing. The DAO accessors each hand out one lazily built DAO, and
 * Room reads the migration list, the converter map and the spec set when the database is built.
 */
package org.galdevel.core.database

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegate
import androidx.room3.migration.AutoMigrationSpec
import androidx.room3.migration.Migration
import androidx.room3.util.TableInfo
import androidx.room3.util.dropFtsSyncTriggers
import androidx.room3.util.performClear
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import org.galdevel.core.database.dao.DeviceHardwareDao
import org.galdevel.core.database.dao.DeviceHardwareDao_Impl
import org.galdevel.core.database.dao.MeshLogDao
import org.galdevel.core.database.dao.MeshLogDao_Impl
import org.galdevel.core.database.dao.NodeInfoDao
import org.galdevel.core.database.dao.NodeInfoDao_Impl
import org.galdevel.core.database.dao.PacketDao
import org.galdevel.core.database.dao.PacketDao_Impl
import org.galdevel.core.database.dao.TracerouteNodePositionDao
import org.galdevel.core.database.dao.TracerouteNodePositionDao_Impl

/**
 * Room's implementation of [GaldevelDatabase]: the schema of version 38 (as the auto-migrations
 * leave it), the 30 auto-migrations from version 3 and the DAOs, each built on first use.
 */
@Suppress("UNCHECKED_CAST")
public class GaldevelDatabase_Impl : GaldevelDatabase() {
  /**
   * Built on the first nodeInfoDao call and kept for this database's life. Kotlin's lazy is
   * synchronized by default, so concurrent first calls still build only one instance; the four
   * fields below work the same way.
   */
  private val _nodeInfoDao: Lazy<NodeInfoDao> = lazy { NodeInfoDao_Impl(this) }

  private val _packetDao: Lazy<PacketDao> = lazy { PacketDao_Impl(this) }

  private val _meshLogDao: Lazy<MeshLogDao> = lazy { MeshLogDao_Impl(this) }

  private val _deviceHardwareDao: Lazy<DeviceHardwareDao> = lazy { DeviceHardwareDao_Impl(this) }

  private val _tracerouteNodePositionDao: Lazy<TracerouteNodePositionDao> = lazy { TracerouteNodePositionDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 38 here must match @Database on GaldevelDatabase; the hooks below run while Room
    // opens the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(38, "4b19120c5890649fe556e5b9c8e07dda", "6d4813b12837047163363dc4665a6222") {
      // Runs the SCHEMA statements in list order, each table before its indices and log before the
      // traceroute_node_position table that references it. With IF NOT EXISTS, a table already
      // present is left as it is. As an example of the defaults, packet's read column takes 1, and
      // its routing_error and hopsAway take -1, for rows inserted without them.
      public override suspend fun createAllTables(connection: SQLiteConnection) {
        for (_statement in SCHEMA) {
          // A failing statement throws and stops creation, so the statements after it are not run.
          connection.execSQL(_statement)
        }
      }

      // Drops every name in TABLES, and IF EXISTS skips names the file lacks, so this also works
      // on a partly built schema.
      public override suspend fun dropAllTables(connection: SQLiteConnection) {
        for (_table in TABLES) {
          // Each name is placed inside backticks, so it must be a plain table name taken from
          // TABLES.
          connection.execSQL("DROP TABLE IF EXISTS `$_table`")
        }
      }

      // Nothing extra runs after the tables are first created.
      public override suspend fun onCreate(connection: SQLiteConnection) {
      }

      public override suspend fun onOpen(connection: SQLiteConnection) {
        // traceroute_node_position rows go with their log row only while foreign keys are on.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts the tracker built by createInvalidationTracker on this connection, so queries
        // observing the TABLES names re-run after writes.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes FTS sync triggers from the file; this schema
      // declares no FTS table.
      public override suspend fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra step follows the migrations.
      public override suspend fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Compares each table, with its columns, keys and indices, to the same table created from
       * [SCHEMA] in an empty in-memory database.
       */
      public override suspend fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Opens a throwaway in-memory database with a fresh bundled driver, and use closes it on
        // every exit, including the early return on a mismatch.
        BundledSQLiteDriver().open(":memory:").use { _expectedConnection ->
          createAllTables(_expectedConnection)
          // Checks the tables in TABLES order and stops at the first mismatch, so the message
          // names only one table. For example, if a migration left packet without filtered, the
          // packet TableInfo would differ and the result would be false, naming packet.
          for (_table in TABLES) {
            // TableInfo.read gathers each table's columns, foreign keys and indices the same way
            // on both sides, so only real differences count.
            val _expected: TableInfo = TableInfo.read(_expectedConnection, _table)
            // Read from the real file; a table missing there gives a TableInfo with no columns,
            // which differs from the expected one and fails validation.
            val _existing: TableInfo = TableInfo.read(connection, _table)
            if (_expected != _existing) {
              // The message holds the table name and both descriptions, and Room reports it when
              // validation fails.
              return RoomOpenDelegate.ValidationResult(false, "$_table.\n Expected:\n$_expected\n Found:\n$_existing")
            }
          }
        }
        // Every table in TABLES matched; tables present in the file but not listed in TABLES are
        // never compared.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tracks writes to every name in TABLES, and the empty maps record that there are no FTS shadow
   * tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
  }

  /**
   * Clears only the names in TABLES, so a table created outside SCHEMA is left untouched.
   */
  public override suspend fun clearAllTables() {
    performClear(this, true, *TABLES)
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing.
   */
  protected override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry comes from the DAO implementation's own list, so a new DAO needs a line here too.
    _typeConvertersMap.put(NodeInfoDao::class, NodeInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PacketDao::class, PacketDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MeshLogDao::class, MeshLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceHardwareDao::class, DeviceHardwareDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TracerouteNodePositionDao::class, TracerouteNodePositionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /** Empty: each migration that needs a spec builds its own. */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  /**
   * Returns one migration per one-version step, and Room chains them by their start and end
   * versions. The steps cover 3 to 10 and 15 to 38; for example, a file at version 33 opens
   * through 33 to 34, 34 to 35, 35 to 36, 36 to 37 and 37 to 38.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(GaldevelDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_6_7_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_9_10_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_15_16_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_16_17_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_17_18_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_18_19_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_19_20_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_20_21_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_21_22_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_22_23_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_23_24_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_24_25_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_25_26_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_26_27_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_27_28_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_28_29_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_29_30_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_30_31_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_31_32_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_32_33_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_33_34_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_34_35_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_35_36_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_36_37_Impl())
    _autoMigrations.add(GaldevelDatabase_AutoMigration_37_38_Impl())
    return _autoMigrations
  }

  /**
   * Returns the same instance on every call for this database; a new database from
   * DatabaseProvider after close gets new DAOs.
   */
  public override fun nodeInfoDao(): NodeInfoDao = _nodeInfoDao.value

  public override fun packetDao(): PacketDao = _packetDao.value

  public override fun meshLogDao(): MeshLogDao = _meshLogDao.value

  public override fun deviceHardwareDao(): DeviceHardwareDao = _deviceHardwareDao.value

  public override fun tracerouteNodePositionDao(): TracerouteNodePositionDao = _tracerouteNodePositionDao.value

  /**
   * TABLES feeds dropping, validation, invalidation tracking and clearing, while SCHEMA feeds
   * creation and, through it, the expected side of validation. A table added to SCHEMA must also
   * go into TABLES, or it is created but never checked, tracked, dropped or cleared.
   */
  private companion object {
    /** Every table of version 38; children before parents, so drops pass the foreign key. */
    val TABLES: Array<String> = arrayOf(
      "my_node", "nodes", "metadata", "packet", "reactions", "contact_settings",
      "traceroute_node_position", "log", "device_hardware", "firmware_release",
    )

    /** The tables and indices of version 38. */
    val SCHEMA: List<String> = listOf(
      "CREATE TABLE IF NOT EXISTS `my_node` (`myNodeNum` INTEGER NOT NULL, `model` TEXT, `firmwareVersion` TEXT, `couldUpdate` INTEGER NOT NULL, `shouldUpdate` INTEGER NOT NULL, `currentPacketId` INTEGER NOT NULL, `messageTimeoutMsec` INTEGER NOT NULL, `minAppVersion` INTEGER NOT NULL, `maxChannels` INTEGER NOT NULL, `hasWifi` INTEGER NOT NULL, `deviceId` TEXT DEFAULT NULL, `pioEnv` TEXT DEFAULT NULL, PRIMARY KEY(`myNodeNum`))",
      "CREATE TABLE IF NOT EXISTS `nodes` (`num` INTEGER NOT NULL, `user` BLOB NOT NULL, `long_name` TEXT, `short_name` TEXT, `position` BLOB NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `snr` REAL NOT NULL, `rssi` INTEGER NOT NULL, `last_heard` INTEGER NOT NULL, `device_metrics` BLOB NOT NULL, `channel` INTEGER NOT NULL, `via_mqtt` INTEGER NOT NULL, `hops_away` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_ignored` INTEGER NOT NULL DEFAULT 0, `is_muted` INTEGER NOT NULL DEFAULT 0, `environment_metrics` BLOB NOT NULL, `power_metrics` BLOB NOT NULL, `paxcounter` BLOB NOT NULL, `public_key` BLOB, `notes` TEXT NOT NULL DEFAULT '', `manually_verified` INTEGER NOT NULL DEFAULT 0, `node_status` TEXT, `last_transport` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`num`))",
      "CREATE INDEX IF NOT EXISTS `index_nodes_last_heard` ON `nodes` (`last_heard`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_short_name` ON `nodes` (`short_name`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_long_name` ON `nodes` (`long_name`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_hops_away` ON `nodes` (`hops_away`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_is_favorite` ON `nodes` (`is_favorite`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_last_heard_is_favorite` ON `nodes` (`last_heard`, `is_favorite`)",
      "CREATE INDEX IF NOT EXISTS `index_nodes_public_key` ON `nodes` (`public_key`)",
      "CREATE TABLE IF NOT EXISTS `metadata` (`num` INTEGER NOT NULL, `proto` BLOB NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`num`))",
      "CREATE INDEX IF NOT EXISTS `index_metadata_num` ON `metadata` (`num`)",
      "CREATE TABLE IF NOT EXISTS `packet` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myNodeNum` INTEGER NOT NULL DEFAULT 0, `port_num` INTEGER NOT NULL, `contact_key` TEXT NOT NULL, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 1, `data` TEXT NOT NULL, `packet_id` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT -1, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `sfpp_hash` BLOB, `filtered` INTEGER NOT NULL DEFAULT 0)",
      "CREATE INDEX IF NOT EXISTS `index_packet_myNodeNum` ON `packet` (`myNodeNum`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_port_num` ON `packet` (`port_num`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_contact_key` ON `packet` (`contact_key`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_contact_key_port_num_received_time` ON `packet` (`contact_key`, `port_num`, `received_time`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_packet_id` ON `packet` (`packet_id`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_received_time` ON `packet` (`received_time`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_filtered` ON `packet` (`filtered`)",
      "CREATE INDEX IF NOT EXISTS `index_packet_read` ON `packet` (`read`)",
      "CREATE TABLE IF NOT EXISTS `reactions` (`myNodeNum` INTEGER NOT NULL DEFAULT 0, `reply_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `emoji` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `packet_id` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT 0, `relays` INTEGER NOT NULL DEFAULT 0, `relay_node` INTEGER, `to` TEXT, `channel` INTEGER NOT NULL DEFAULT 0, `sfpp_hash` BLOB, PRIMARY KEY(`myNodeNum`, `reply_id`, `user_id`, `emoji`))",
      "CREATE INDEX IF NOT EXISTS `index_reactions_reply_id` ON `reactions` (`reply_id`)",
      "CREATE INDEX IF NOT EXISTS `index_reactions_packet_id` ON `reactions` (`packet_id`)",
      "CREATE TABLE IF NOT EXISTS `contact_settings` (`contact_key` TEXT NOT NULL, `muteUntil` INTEGER NOT NULL, `last_read_message_uuid` INTEGER DEFAULT NULL, `last_read_message_timestamp` INTEGER DEFAULT NULL, `filtering_disabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`contact_key`))",
      "CREATE TABLE IF NOT EXISTS `log` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `received_date` INTEGER NOT NULL, `message` TEXT NOT NULL, `from_num` INTEGER NOT NULL, `port_num` INTEGER NOT NULL, `from_radio` BLOB NOT NULL, PRIMARY KEY(`uuid`))",
      "CREATE TABLE IF NOT EXISTS `traceroute_node_position` (`log_uuid` TEXT NOT NULL, `request_id` INTEGER NOT NULL, `node_num` INTEGER NOT NULL, `position` BLOB NOT NULL, PRIMARY KEY(`log_uuid`, `node_num`), FOREIGN KEY(`log_uuid`) REFERENCES `log`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE INDEX IF NOT EXISTS `index_traceroute_node_position_log_uuid` ON `traceroute_node_position` (`log_uuid`)",
      "CREATE INDEX IF NOT EXISTS `index_traceroute_node_position_request_id` ON `traceroute_node_position` (`request_id`)",
      "CREATE TABLE IF NOT EXISTS `device_hardware` (`actively_supported` INTEGER NOT NULL, `architecture` TEXT NOT NULL, `display_name` TEXT NOT NULL, `has_ink_hud` INTEGER, `has_mui` INTEGER, `hwModel` INTEGER NOT NULL, `hw_model_slug` TEXT NOT NULL, `images` TEXT, `last_updated` INTEGER NOT NULL, `partition_scheme` TEXT, `platformio_target` TEXT NOT NULL, `requires_dfu` INTEGER, `support_level` INTEGER, `tags` TEXT, PRIMARY KEY(`platformio_target`))",
      "CREATE TABLE IF NOT EXISTS `firmware_release` (`id` TEXT NOT NULL, `page_url` TEXT NOT NULL, `release_notes` TEXT NOT NULL, `title` TEXT NOT NULL, `zip_url` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `release_type` TEXT NOT NULL, PRIMARY KEY(`id`))",
    )
  }
}

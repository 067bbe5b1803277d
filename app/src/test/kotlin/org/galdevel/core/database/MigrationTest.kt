/*
 * Builds a version 30 database by hand with the bundled SQLite driver: its tables, its indices and
 * one row in most tables, with user_version set to 30. The provider then opens it, which migrates
 * it to the current schema. The first test reads every row back through the DAOs and checks
 * converted types and the defaults of newer columns. The second leaves a table out and expects
 * opening to fail. Each test writes the file before the first use of provider.currentDb.
 */
package org.galdevel.core.database

import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.MessageStatus
import org.galdevel.proto.FromRadio
import org.galdevel.proto.User
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens, at version 38, a database left at version 30 with that version's tables as the auto-migrations reveal them. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    private val provider = testDatabaseProvider()

    /**
     * The CREATE TABLE statements, keyed by table name so a test can leave tables out.
     */
    private val v30Tables = mapOf(
        "my_node" to "CREATE TABLE `my_node` (`myNodeNum` INTEGER NOT NULL, `model` TEXT, `firmwareVersion` TEXT, `couldUpdate` INTEGER NOT NULL, `shouldUpdate` INTEGER NOT NULL, `currentPacketId` INTEGER NOT NULL, `messageTimeoutMsec` INTEGER NOT NULL, `minAppVersion` INTEGER NOT NULL, `maxChannels` INTEGER NOT NULL, `hasWifi` INTEGER NOT NULL, `deviceId` TEXT DEFAULT NULL, PRIMARY KEY(`myNodeNum`))",
        "nodes" to "CREATE TABLE `nodes` (`num` INTEGER NOT NULL, `user` BLOB NOT NULL, `long_name` TEXT, `short_name` TEXT, `position` BLOB NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `snr` REAL NOT NULL, `rssi` INTEGER NOT NULL, `last_heard` INTEGER NOT NULL, `device_metrics` BLOB NOT NULL, `channel` INTEGER NOT NULL, `via_mqtt` INTEGER NOT NULL, `hops_away` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_ignored` INTEGER NOT NULL DEFAULT 0, `environment_metrics` BLOB NOT NULL, `power_metrics` BLOB NOT NULL, `paxcounter` BLOB NOT NULL, `public_key` BLOB, `notes` TEXT NOT NULL DEFAULT '', `manually_verified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`num`))",
        "metadata" to "CREATE TABLE `metadata` (`num` INTEGER NOT NULL, `proto` BLOB NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`num`))",
        "packet" to "CREATE TABLE `packet` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myNodeNum` INTEGER NOT NULL DEFAULT 0, `port_num` INTEGER NOT NULL, `contact_key` TEXT NOT NULL, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 1, `data` TEXT NOT NULL, `packet_id` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT -1, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `sfpp_hash` BLOB)",
        "reactions" to "CREATE TABLE `reactions` (`myNodeNum` INTEGER NOT NULL DEFAULT 0, `reply_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `emoji` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `packet_id` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT 0, `retry_count` INTEGER NOT NULL DEFAULT 0, `relays` INTEGER NOT NULL DEFAULT 0, `relay_node` INTEGER, `to` TEXT, `channel` INTEGER NOT NULL DEFAULT 0, `sfpp_hash` BLOB, PRIMARY KEY(`myNodeNum`, `reply_id`, `user_id`, `emoji`))",
        "contact_settings" to "CREATE TABLE `contact_settings` (`contact_key` TEXT NOT NULL, `muteUntil` INTEGER NOT NULL, `last_read_message_uuid` INTEGER DEFAULT NULL, `last_read_message_timestamp` INTEGER DEFAULT NULL, PRIMARY KEY(`contact_key`))",
        "log" to "CREATE TABLE `log` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `received_date` INTEGER NOT NULL, `message` TEXT NOT NULL, `from_num` INTEGER NOT NULL, `port_num` INTEGER NOT NULL, `from_radio` BLOB NOT NULL, PRIMARY KEY(`uuid`))",
        "traceroute_node_position" to "CREATE TABLE `traceroute_node_position` (`log_uuid` TEXT NOT NULL, `request_id` INTEGER NOT NULL, `node_num` INTEGER NOT NULL, `position` BLOB NOT NULL, PRIMARY KEY(`log_uuid`, `node_num`), FOREIGN KEY(`log_uuid`) REFERENCES `log`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "device_hardware" to "CREATE TABLE `device_hardware` (`actively_supported` INTEGER NOT NULL, `architecture` TEXT NOT NULL, `display_name` TEXT NOT NULL, `has_ink_hud` INTEGER, `has_mui` INTEGER, `hwModel` INTEGER NOT NULL, `hw_model_slug` TEXT NOT NULL, `images` TEXT, `last_updated` INTEGER NOT NULL, `partition_scheme` TEXT, `platformio_target` TEXT NOT NULL, `requires_dfu` INTEGER, `support_level` INTEGER, `tags` TEXT, PRIMARY KEY(`hwModel`))",
        "firmware_release" to "CREATE TABLE `firmware_release` (`id` TEXT NOT NULL, `page_url` TEXT NOT NULL, `release_notes` TEXT NOT NULL, `title` TEXT NOT NULL, `zip_url` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `release_type` TEXT NOT NULL, PRIMARY KEY(`id`))",
    )

    /**
     * Each pair is a table and its indexed columns. A multi-column index joins its columns with
     * "`, `" so the string fits the backquoted list as is: "last_heard`, `is_favorite" gives
     * index_nodes_last_heard_is_favorite on (`last_heard`, `is_favorite`).
     */
    private val v30Indices = listOf(
        "nodes" to "last_heard", "nodes" to "short_name", "nodes" to "long_name", "nodes" to "hops_away", "nodes" to "is_favorite",
        "nodes" to "last_heard`, `is_favorite", "metadata" to "num", "packet" to "myNodeNum", "packet" to "port_num",
        "packet" to "contact_key", "packet" to "contact_key`, `port_num`, `received_time", "packet" to "packet_id",
        "reactions" to "reply_id", "reactions" to "packet_id", "traceroute_node_position" to "log_uuid",
        "traceroute_node_position" to "request_id",
    )

    /**
     * The user proto as hex, for the X'...' blob literal in the nodes row.
     */
    private val user = User(long_name = "Old").encodeByteString().hex()
    /**
     * The packet's data column as the app's converter writes it, with id 5.
     */
    private val data = Converters().dataToString(DataPacket(to = "^all", id = 5))

    /** Writes a version 30 database with a row in most tables, less the [missing] ones. */
    private fun writeVersion30(vararg missing: String) {
        // The driver writes the fresh file directly, so the file holds only this version 30 schema
        // and its rows.
        BundledSQLiteDriver().open(freshDatabaseFile().path).use { db ->
            v30Tables.filterKeys { it !in missing }.values.forEach { db.execSQL(it) }
            // Indices of a left-out table are skipped as well, since their CREATE INDEX would
            // fail.
            v30Indices.filter { it.first !in missing }.forEach { (table, columns) ->
                db.execSQL("CREATE INDEX `index_${table}_${columns.replace("`, `", "_")}` ON `$table` (`$columns`)")
            }
            // Rows for seven tables, in each table's column order; metadata, device_hardware and
            // firmware_release stay empty. The trailing space in the prefix makes a left-out
            // table's name match whole.
            listOf(
                "INSERT INTO my_node VALUES (7, 'm', '2.0', 0, 0, 1, 300000, 1, 8, 1, 'dev')",
                "INSERT INTO nodes VALUES (1, X'$user', 'Old', NULL, X'', 1.5, 2.5, 0, 0, 9, X'', 0, 0, 1, 1, 0, X'', X'', X'', NULL, 'n', 1)",
                "INSERT INTO packet VALUES (4, 7, 1, '0!a', 3, 0, '$data', 5, -1, 1.5, -90, 2, NULL)",
                "INSERT INTO reactions VALUES (7, 5, 'u', '+', 4, 0, 0, -1, 5, 4, 0, 2, 0, NULL, NULL, 0, NULL)",
                "INSERT INTO contact_settings VALUES ('0!a', 10, 4, 3)",
                "INSERT INTO log VALUES ('l', 'Packet', 1, 'raw', 1, 70, X'')",
                "INSERT INTO traceroute_node_position VALUES ('l', 2, 1, X'')",
            ).filter { sql -> missing.none { sql.startsWith("INSERT INTO $it ") } }.forEach { db.execSQL(it) }
            // The database library takes user_version as the schema version, so opening runs the
            // migrations from 30 on.
            db.execSQL("PRAGMA user_version = 30")
        }
    }

    @After
    fun close() = provider.close().also { stopKoin() }

    @Test
    fun `a version 30 database opens at 38 with its rows kept`() = runBlocking {
        // Opening waits for the first use of currentDb, after the file is written.
        writeVersion30()
        val db = provider.currentDb
        // Integer flags read back as booleans: couldUpdate 0 is false and hasWifi 1 is true.
        assertEquals(MyNodeEntity(7, "m", "2.0", false, false, 1, 300000, 1, 8, true, "dev"), db.nodeInfoDao().getMyNodeInfo().first())
        val old = db.nodeInfoDao().getNodeByNum(1)!!.node
        assertEquals(listOf("Old", "n"), listOf(old.user.long_name, old.notes))
        // Columns added since version 30 read their defaults: not muted, transport 0, no status.
        assertEquals(listOf(false, 0, null), listOf(old.isMuted, old.lastTransport, old.nodeStatus))
        val message = db.packetDao().getMessagesFrom("0!a").first().single()
        // uuid 4 and packet_id 5 are kept, read 0 becomes false, and the newer filtered column is
        // false.
        assertEquals(listOf(4L, 5, false, false), listOf(message.packet.uuid, message.packet.packet_id, message.packet.read, message.packet.filtered))
        assertEquals(5, message.packet.data.id)
        // The reaction row's status 4 reads back as DELIVERED.
        assertEquals(MessageStatus.DELIVERED, message.reactions.single().status)
        // The fifth field, a newer column, is false.
        assertEquals(ContactSettings("0!a", 10, 4, 3, false), db.packetDao().getContactSettings("0!a"))
        // The empty from_radio blob decodes to a default FromRadio.
        assertEquals(FromRadio(), db.meshLogDao().getAllLogs(-1).first().single().fromRadio)
        assertEquals(1, db.tracerouteNodePositionDao().getByLogUuid("l").first().size)
        // uuid 0 lets the database assign one. The next after the kept row 4 is 5, so the
        // autoincrement counter survived the migration.
        db.packetDao().insert(message.packet.copy(uuid = 0, packet_id = 6))
        assertEquals(5L, db.packetDao().getPacketById(6)?.uuid)
    }

    @Test
    fun `a migrated database that lacks a table of version 38 does not open`() = runBlocking {
        writeVersion30("metadata")
        // The first DAO call opens the database. The schema check after migration throws
        // IllegalStateException naming the missing table.
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { provider.currentDb.nodeInfoDao().getAllNodesSnapshot() } }
        // The error message doubles as the assertion message, so a failure shows what the error
        // said.
        assertTrue(error.message, error.message!!.contains("Migration didn't properly handle: metadata"))
    }
}

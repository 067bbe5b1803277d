/*
 * Rebuilds packet under its new definition for version 25 to 26, keeping every row and column
 * value. It creates _new_packet, copies the rows, drops the old table, renames the copy and
 * recreates the indexes. This order matters because the name packet must be free before the rename
 * can succeed.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_25_26_Impl : Migration(25, 26) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // Recreate the packet table with the new schema and copy the existing rows over.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_packet` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myNodeNum` INTEGER NOT NULL DEFAULT 0, `port_num` INTEGER NOT NULL, `contact_key` TEXT NOT NULL, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 1, `data` TEXT NOT NULL, `packet_id` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT -1, `reply_id` INTEGER NOT NULL DEFAULT 0, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1)")
        // Columns are listed by name on both sides, so each value lands in the same column, and
        // existing uuid values are kept rather than renumbered.
        connection.execSQL("INSERT INTO `_new_packet` (`uuid`,`myNodeNum`,`port_num`,`contact_key`,`received_time`,`read`,`data`,`packet_id`,`routing_error`,`reply_id`,`snr`,`rssi`,`hopsAway`) SELECT `uuid`,`myNodeNum`,`port_num`,`contact_key`,`received_time`,`read`,`data`,`packet_id`,`routing_error`,`reply_id`,`snr`,`rssi`,`hopsAway` FROM `packet`")
        // Dropping the old table also drops its indexes, which is why all four are created again
        // below.
        connection.execSQL("DROP TABLE `packet`")
        connection.execSQL("ALTER TABLE `_new_packet` RENAME TO `packet`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_myNodeNum` ON `packet` (`myNodeNum`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_port_num` ON `packet` (`port_num`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_contact_key` ON `packet` (`contact_key`)")
        // By SQLite's leftmost-prefix rule, this index serves conditions on contact_key, on
        // contact_key with port_num, or on all three columns in that order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_contact_key_port_num_received_time` ON `packet` (`contact_key`, `port_num`, `received_time`)")
    }
}

/*
 * Moves the schema from version 37 to 38 by rebuilding the nodes table and then the packet table.
 * Each rebuild creates a `_new_` table with the target column definitions and copies all rows into
 * it by column name. It then drops the old table, renames the copy into its place and recreates
 * that table's indexes. Within each rebuild the steps must run in this order, for the reasons
 * noted below.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_37_38_Impl : Migration(37, 38) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        // With IF NOT EXISTS, a `_new_nodes` table that already exists is kept rather than
        // replaced, whatever its columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_nodes` (`num` INTEGER NOT NULL, `user` BLOB NOT NULL, `long_name` TEXT, `short_name` TEXT, `position` BLOB NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `snr` REAL NOT NULL, `rssi` INTEGER NOT NULL, `last_heard` INTEGER NOT NULL, `device_metrics` BLOB NOT NULL, `channel` INTEGER NOT NULL, `via_mqtt` INTEGER NOT NULL, `hops_away` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_ignored` INTEGER NOT NULL DEFAULT 0, `is_muted` INTEGER NOT NULL DEFAULT 0, `environment_metrics` BLOB NOT NULL, `power_metrics` BLOB NOT NULL, `paxcounter` BLOB NOT NULL, `public_key` BLOB, `notes` TEXT NOT NULL DEFAULT '', `manually_verified` INTEGER NOT NULL DEFAULT 0, `node_status` TEXT, `last_transport` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`num`))")
        // All 25 target columns are named on both sides, so each must already exist in the old
        // nodes table or the statement fails. Since every value is supplied, the DEFAULT clauses
        // only matter for later inserts that leave a column out.
        connection.execSQL("INSERT INTO `_new_nodes` (`num`,`user`,`long_name`,`short_name`,`position`,`latitude`,`longitude`,`snr`,`rssi`,`last_heard`,`device_metrics`,`channel`,`via_mqtt`,`hops_away`,`is_favorite`,`is_ignored`,`is_muted`,`environment_metrics`,`power_metrics`,`paxcounter`,`public_key`,`notes`,`manually_verified`,`node_status`,`last_transport`) SELECT `num`,`user`,`long_name`,`short_name`,`position`,`latitude`,`longitude`,`snr`,`rssi`,`last_heard`,`device_metrics`,`channel`,`via_mqtt`,`hops_away`,`is_favorite`,`is_ignored`,`is_muted`,`environment_metrics`,`power_metrics`,`paxcounter`,`public_key`,`notes`,`manually_verified`,`node_status`,`last_transport` FROM `nodes`")
        // Dropping a table drops its indexes too, so they are recreated after the rename. If they
        // were created before the drop, IF NOT EXISTS would skip the old names and the drop would
        // then leave nodes unindexed.
        connection.execSQL("DROP TABLE `nodes`")
        connection.execSQL("ALTER TABLE `_new_nodes` RENAME TO `nodes`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_last_heard` ON `nodes` (`last_heard`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_short_name` ON `nodes` (`short_name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_long_name` ON `nodes` (`long_name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_hops_away` ON `nodes` (`hops_away`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_is_favorite` ON `nodes` (`is_favorite`)")
        // This composite index on last_heard then is_favorite sits alongside the single-column
        // indexes on each of those two columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_last_heard_is_favorite` ON `nodes` (`last_heard`, `is_favorite`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_public_key` ON `nodes` (`public_key`)")
        // Copying the old uuid values into this AUTOINCREMENT key moves SQLite's sequence up to
        // the largest of them, so if the highest copied uuid is 500 the next new packet gets 501
        // or more.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_packet` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myNodeNum` INTEGER NOT NULL DEFAULT 0, `port_num` INTEGER NOT NULL, `contact_key` TEXT NOT NULL, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 1, `data` TEXT NOT NULL, `packet_id` INTEGER NOT NULL DEFAULT 0, `routing_error` INTEGER NOT NULL DEFAULT -1, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `sfpp_hash` BLOB, `filtered` INTEGER NOT NULL DEFAULT 0)")
        // This is the same by-name copy, covering all 14 columns, and each of them must exist in
        // the old packet table.
        connection.execSQL("INSERT INTO `_new_packet` (`uuid`,`myNodeNum`,`port_num`,`contact_key`,`received_time`,`read`,`data`,`packet_id`,`routing_error`,`snr`,`rssi`,`hopsAway`,`sfpp_hash`,`filtered`) SELECT `uuid`,`myNodeNum`,`port_num`,`contact_key`,`received_time`,`read`,`data`,`packet_id`,`routing_error`,`snr`,`rssi`,`hopsAway`,`sfpp_hash`,`filtered` FROM `packet`")
        connection.execSQL("DROP TABLE `packet`")
        // As with nodes, the packet indexes are recreated only after the rename, because the drop
        // removed the old ones.
        connection.execSQL("ALTER TABLE `_new_packet` RENAME TO `packet`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_myNodeNum` ON `packet` (`myNodeNum`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_port_num` ON `packet` (`port_num`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_contact_key` ON `packet` (`contact_key`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_contact_key_port_num_received_time` ON `packet` (`contact_key`, `port_num`, `received_time`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_packet_id` ON `packet` (`packet_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_received_time` ON `packet` (`received_time`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_filtered` ON `packet` (`filtered`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_read` ON `packet` (`read`)")
    }
}

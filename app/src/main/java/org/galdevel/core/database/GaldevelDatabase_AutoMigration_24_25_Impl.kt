/*
 * Creates traceroute_node_position for version 24 to 25, holding one position blob per node_num
 * within each log row, along with two lookup indexes.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_24_25_Impl : Migration(24, 25) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // The key (log_uuid, node_num) allows one row per node per log. When foreign keys are
        // enforced, deleting a log row also deletes its positions through ON DELETE CASCADE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traceroute_node_position` (`log_uuid` TEXT NOT NULL, `request_id` INTEGER NOT NULL, `node_num` INTEGER NOT NULL, `position` BLOB NOT NULL, PRIMARY KEY(`log_uuid`, `node_num`), FOREIGN KEY(`log_uuid`) REFERENCES `log`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traceroute_node_position_log_uuid` ON `traceroute_node_position` (`log_uuid`)")
        // The index on request_id lets rows be found by it without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traceroute_node_position_request_id` ON `traceroute_node_position` (`request_id`)")
    }
}

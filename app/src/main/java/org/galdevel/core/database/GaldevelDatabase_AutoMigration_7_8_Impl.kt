/*
 * Moves the schema from 7 to 8 by adding two nullable NodeInfo columns and rebuilding packet. The
 * rebuild creates `_new_packet`, copies the rows, drops packet, renames the copy and recreates
 * three indexes.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GaldevelDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    public override suspend fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `devMetrics_uptimeSeconds` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `NodeInfo` ADD COLUMN `envMetrics_iaq` INTEGER DEFAULT NULL")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_packet` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myNodeNum` INTEGER NOT NULL DEFAULT 0, `port_num` INTEGER NOT NULL, `contact_key` TEXT NOT NULL, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 1, `data` TEXT NOT NULL)")
        // Only five columns are copied, so every existing row takes the defaults for the rest:
        // myNodeNum becomes 0 and read becomes 1.
        connection.execSQL("INSERT INTO `_new_packet` (`uuid`,`port_num`,`contact_key`,`received_time`,`data`) SELECT `uuid`,`port_num`,`contact_key`,`received_time`,`data` FROM `packet`")
        connection.execSQL("DROP TABLE `packet`")
        connection.execSQL("ALTER TABLE `_new_packet` RENAME TO `packet`")
        // The indexes come after the rename, because dropping packet removed the old ones.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_myNodeNum` ON `packet` (`myNodeNum`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_port_num` ON `packet` (`port_num`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_packet_contact_key` ON `packet` (`contact_key`)")
    }
}

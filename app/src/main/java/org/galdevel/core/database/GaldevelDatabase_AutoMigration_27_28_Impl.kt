/*
 * Rebuilds reactions for version 27 to 28, adding eight columns and keying rows by reply_id,
 * user_id and emoji. It follows the create, copy, drop, rename and reindex order, so the name
 * reactions is free before the rename.
 */
package org.galdevel.core.database

import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class GaldevelDatabase_AutoMigration_27_28_Impl : Migration(27, 28) {
    override suspend fun migrate(connection: SQLiteConnection) {
        // Recreate the reactions table with the new schema and copy the existing rows over.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_reactions` (`reply_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `emoji` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `snr` REAL NOT NULL DEFAULT 0, `rssi` INTEGER NOT NULL DEFAULT 0, `hopsAway` INTEGER NOT NULL DEFAULT -1, `packet_id` INTEGER NOT NULL DEFAULT 0, `status` TEXT NOT NULL DEFAULT '0', `routing_error` INTEGER NOT NULL DEFAULT 0, `retry_count` INTEGER NOT NULL DEFAULT 0, `relays` INTEGER NOT NULL DEFAULT 0, `relay_node` INTEGER, `to` TEXT, `channel` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`reply_id`, `user_id`, `emoji`))")
        // Only the seven earlier columns are copied, so the new ones take their defaults. An old
        // reaction reads packet_id 0, status '0', routing_error 0, retry_count 0, relays 0 and
        // channel 0, with NULL for relay_node and to.
        connection.execSQL("INSERT INTO `_new_reactions` (`reply_id`,`user_id`,`emoji`,`timestamp`,`snr`,`rssi`,`hopsAway`) SELECT `reply_id`,`user_id`,`emoji`,`timestamp`,`snr`,`rssi`,`hopsAway` FROM `reactions`")
        // Dropping the table removes its old indexes, which is why both are recreated after the
        // rename.
        connection.execSQL("DROP TABLE `reactions`")
        connection.execSQL("ALTER TABLE `_new_reactions` RENAME TO `reactions`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reactions_reply_id` ON `reactions` (`reply_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_reactions_packet_id` ON `reactions` (`packet_id`)")
    }
}

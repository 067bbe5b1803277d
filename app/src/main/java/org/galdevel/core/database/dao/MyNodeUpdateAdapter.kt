/*
 * Maps a MyNodeEntity onto an update of the my_node row keyed by myNodeNum: createQuery gives
 * thirteen placeholders, twelve for the SET list and one for the WHERE clause, and bind fills them
 * in that order. Field conversions match the insert adapter: NULL for absent strings, 0 or 1 for
 * booleans, and Long for integers.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import org.galdevel.core.database.entity.MyNodeEntity

internal class MyNodeUpdateAdapter : EntityDeleteOrUpdateAdapter<MyNodeEntity>() {
    /**
     * SET lists every column, the key included, so each update overwrites the whole row.
     */
    protected override fun createQuery(): String = "UPDATE `my_node` SET `myNodeNum` = ?,`model` = ?,`firmwareVersion` = ?,`couldUpdate` = ?,`shouldUpdate` = ?,`currentPacketId` = ?,`messageTimeoutMsec` = ?,`minAppVersion` = ?,`maxChannels` = ?,`hasWifi` = ?,`deviceId` = ?,`pioEnv` = ? WHERE `myNodeNum` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MyNodeEntity) {
        statement.bindLong(index = 1, value = entity.myNodeNum.toLong())
        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
            statement.bindNull(index = 2)
        } else {
            statement.bindText(index = 2, value = _tmpModel)
        }
        val _tmpFirmwareVersion: String? = entity.firmwareVersion
        if (_tmpFirmwareVersion == null) {
            statement.bindNull(index = 3)
        } else {
            statement.bindText(index = 3, value = _tmpFirmwareVersion)
        }
        // Booleans are stored as 1 or 0 through one reused Long.
        var _tmp: Long = (if (entity.couldUpdate) 1 else 0).toLong()
        statement.bindLong(index = 4, value = _tmp)
        _tmp = (if (entity.shouldUpdate) 1 else 0).toLong()
        statement.bindLong(index = 5, value = _tmp)
        statement.bindLong(index = 6, value = entity.currentPacketId)
        statement.bindLong(index = 7, value = entity.messageTimeoutMsec.toLong())
        statement.bindLong(index = 8, value = entity.minAppVersion.toLong())
        statement.bindLong(index = 9, value = entity.maxChannels.toLong())
        _tmp = (if (entity.hasWifi) 1 else 0).toLong()
        statement.bindLong(index = 10, value = _tmp)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
            statement.bindNull(index = 11)
        } else {
            statement.bindText(index = 11, value = _tmpDeviceId)
        }
        val _tmpPioEnv: String? = entity.pioEnv
        if (_tmpPioEnv == null) {
            statement.bindNull(index = 12)
        } else {
            statement.bindText(index = 12, value = _tmpPioEnv)
        }
        // The WHERE key is the entity's own myNodeNum, the same value written at index 1, so an
        // update only reaches a row whose key already equals it and never changes a row's key.
        statement.bindLong(index = 13, value = entity.myNodeNum.toLong())
    }
}

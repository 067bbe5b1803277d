/*
 * Maps a MyNodeEntity onto a twelve-column insert into my_node: createQuery supplies the SQL with
 * positional placeholders, and bind fills them from the entity's fields in that same order.
 * Nullable text fields become SQL NULL, booleans become 0 or 1, and integer fields are widened to
 * Long before binding.
 */
package org.galdevel.core.database.dao

import androidx.room3.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import org.galdevel.core.database.entity.MyNodeEntity

internal class MyNodeInsertAdapter : EntityInsertAdapter<MyNodeEntity>() {
    /**
     * The column list order fixes the indices bind uses, so adding or reordering a column means
     * updating both.
     */
    protected override fun createQuery(): String = "INSERT INTO `my_node` (`myNodeNum`,`model`,`firmwareVersion`,`couldUpdate`,`shouldUpdate`,`currentPacketId`,`messageTimeoutMsec`,`minAppVersion`,`maxChannels`,`hasWifi`,`deviceId`,`pioEnv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MyNodeEntity) {
        statement.bindLong(index = 1, value = entity.myNodeNum.toLong())
        // Each nullable string is read once into a local, so the null check and the bind see the
        // same value.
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
        // One Long scratch variable is reused for every boolean: true binds 1 and false binds 0.
        var _tmp: Long = (if (entity.couldUpdate) 1 else 0).toLong()
        statement.bindLong(index = 4, value = _tmp)
        _tmp = (if (entity.shouldUpdate) 1 else 0).toLong()
        statement.bindLong(index = 5, value = _tmp)
        // Bound without conversion, unlike the Int fields that follow, which are widened with
        // toLong.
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
    }
}

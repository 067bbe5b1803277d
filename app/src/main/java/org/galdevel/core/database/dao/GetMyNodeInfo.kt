/*
 * Loads at most one MyNodeEntity from the caller's query. Column indexes are resolved by name, the
 * statement is stepped once, and only the first row is mapped. Any further rows are never read. It
 * returns null when the query yields no rows, and the statement is closed in every case.
 */
package org.galdevel.core.database.dao

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.galdevel.core.database.entity.MyNodeEntity

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal suspend fun NodeInfoDao_Impl.getMyNodeInfo(_connection: SQLiteConnection, _sql: String): MyNodeEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
        // Each column lookup throws before stepping if the query's result lacks that name, so the
        // SQL must select all twelve columns under these exact names.
        val _columnIndexOfMyNodeNum: Int = getColumnIndexOrThrow(_stmt, "myNodeNum")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCouldUpdate: Int = getColumnIndexOrThrow(_stmt, "couldUpdate")
        val _columnIndexOfShouldUpdate: Int = getColumnIndexOrThrow(_stmt, "shouldUpdate")
        val _columnIndexOfCurrentPacketId: Int = getColumnIndexOrThrow(_stmt, "currentPacketId")
        val _columnIndexOfMessageTimeoutMsec: Int = getColumnIndexOrThrow(_stmt, "messageTimeoutMsec")
        val _columnIndexOfMinAppVersion: Int = getColumnIndexOrThrow(_stmt, "minAppVersion")
        val _columnIndexOfMaxChannels: Int = getColumnIndexOrThrow(_stmt, "maxChannels")
        val _columnIndexOfHasWifi: Int = getColumnIndexOrThrow(_stmt, "hasWifi")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPioEnv: Int = getColumnIndexOrThrow(_stmt, "pioEnv")
        val _result: MyNodeEntity?
        if (_stmt.step()) {
            val _tmpMyNodeNum: Int
            _tmpMyNodeNum = _stmt.getLong(_columnIndexOfMyNodeNum).toInt()
            val _tmpModel: String?
            if (_stmt.isNull(_columnIndexOfModel)) {
                _tmpModel = null
            } else {
                _tmpModel = _stmt.getText(_columnIndexOfModel)
            }
            val _tmpFirmwareVersion: String?
            if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
                _tmpFirmwareVersion = null
            } else {
                _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
            }
            val _tmpCouldUpdate: Boolean
            // Update and wifi flags treat any nonzero value surviving toInt as true, e.g. 1 gives
            // true and 0 gives false.
            _tmpCouldUpdate = _stmt.getLong(_columnIndexOfCouldUpdate).toInt() != 0
            val _tmpShouldUpdate: Boolean
            _tmpShouldUpdate = _stmt.getLong(_columnIndexOfShouldUpdate).toInt() != 0
            val _tmpCurrentPacketId: Long
            // currentPacketId is kept as a full Long, so it is not narrowed to 32 bits the way the
            // other integer columns are.
            _tmpCurrentPacketId = _stmt.getLong(_columnIndexOfCurrentPacketId)
            val _tmpMessageTimeoutMsec: Int
            // The timeout, app version and channel columns are narrowed with toInt; for example
            // 4294967297 would become 1.
            _tmpMessageTimeoutMsec = _stmt.getLong(_columnIndexOfMessageTimeoutMsec).toInt()
            val _tmpMinAppVersion: Int
            _tmpMinAppVersion = _stmt.getLong(_columnIndexOfMinAppVersion).toInt()
            val _tmpMaxChannels: Int
            _tmpMaxChannels = _stmt.getLong(_columnIndexOfMaxChannels).toInt()
            val _tmpHasWifi: Boolean
            _tmpHasWifi = _stmt.getLong(_columnIndexOfHasWifi).toInt() != 0
            val _tmpDeviceId: String?
            if (_stmt.isNull(_columnIndexOfDeviceId)) {
                _tmpDeviceId = null
            } else {
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
            }
            val _tmpPioEnv: String?
            if (_stmt.isNull(_columnIndexOfPioEnv)) {
                _tmpPioEnv = null
            } else {
                _tmpPioEnv = _stmt.getText(_columnIndexOfPioEnv)
            }
            // MyNodeEntity is built positionally, so this argument order has to match its
            // constructor's parameter order.
            _result = MyNodeEntity(_tmpMyNodeNum,_tmpModel,_tmpFirmwareVersion,_tmpCouldUpdate,_tmpShouldUpdate,_tmpCurrentPacketId,_tmpMessageTimeoutMsec,_tmpMinAppVersion,_tmpMaxChannels,_tmpHasWifi,_tmpDeviceId,_tmpPioEnv)
        } else {
            // No row means the caller receives null rather than an exception.
            _result = null
        }
        return _result
    } finally {
        // The statement is closed in finally, so it is released whether a row was found, none was
        // found, or a column lookup threw.
        _stmt.close()
    }
}

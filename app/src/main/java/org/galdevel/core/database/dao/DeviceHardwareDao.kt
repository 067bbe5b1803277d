/*
 * Declares the queries over the device_hardware table, which is keyed by platformio_target.
 */
package org.galdevel.core.database.dao

import androidx.room3.Dao
import org.galdevel.core.database.entity.DeviceHardwareEntity

/** The device hardware catalogue; [DeviceHardwareDao_Impl] holds the queries. */
@Dao
interface DeviceHardwareDao {
    suspend fun insertAll(deviceHardware: List<DeviceHardwareEntity>)

    suspend fun getByHwModel(hwModel: Int): List<DeviceHardwareEntity>

    /**
     * Returns at most one row, since platformio_target is the primary key, and null when none
     * matches.
     */
    suspend fun getByTarget(target: String): DeviceHardwareEntity?

    suspend fun getByModelAndTarget(hwModel: Int, target: String): DeviceHardwareEntity?

    suspend fun count(): Int

    suspend fun deleteAll()
}

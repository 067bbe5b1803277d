/*
 * A DeviceHardwareRepository built from remote, local and JSON device hardware data sources, a
 * JSON source of bootloader OTA quirks and the coroutine dispatchers; it declares no members of
 * its own.
 */
package org.galdevel.core.data.repository

import org.galdevel.core.data.datasource.BootloaderOtaQuirksJsonDataSource
import org.galdevel.core.data.datasource.DeviceHardwareJsonDataSource
import org.galdevel.core.data.datasource.DeviceHardwareLocalDataSource
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.network.DeviceHardwareRemoteDataSource
import org.galdevel.core.repository.DeviceHardwareRepository

class DeviceHardwareRepositoryImpl(
    private val remoteDataSource: DeviceHardwareRemoteDataSource,
    private val localDataSource: DeviceHardwareLocalDataSource,
    private val jsonDataSource: DeviceHardwareJsonDataSource,
    private val bootloaderOtaQuirksJsonDataSource: BootloaderOtaQuirksJsonDataSource,
    private val dispatchers: CoroutineDispatchers,
) : DeviceHardwareRepository

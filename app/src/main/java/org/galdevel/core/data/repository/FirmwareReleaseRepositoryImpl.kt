/*
 * A FirmwareReleaseRepository built from remote, local and JSON firmware release data sources and
 * the coroutine dispatchers; it declares no members of its own.
 */
package org.galdevel.core.data.repository

import org.galdevel.core.data.datasource.FirmwareReleaseJsonDataSource
import org.galdevel.core.data.datasource.FirmwareReleaseLocalDataSource
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.network.FirmwareReleaseRemoteDataSource
import org.galdevel.core.repository.FirmwareReleaseRepository

class FirmwareReleaseRepositoryImpl(
    private val remoteDataSource: FirmwareReleaseRemoteDataSource,
    private val localDataSource: FirmwareReleaseLocalDataSource,
    private val jsonDataSource: FirmwareReleaseJsonDataSource,
    private val dispatchers: CoroutineDispatchers,
) : FirmwareReleaseRepository

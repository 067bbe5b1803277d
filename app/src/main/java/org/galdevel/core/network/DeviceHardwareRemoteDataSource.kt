/*
 * Holds the API service and dispatchers for device hardware data, with no members.
 */
package org.galdevel.core.network

import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.network.service.ApiService

class DeviceHardwareRemoteDataSource(
    private val apiService: ApiService,
    private val dispatchers: CoroutineDispatchers,
)

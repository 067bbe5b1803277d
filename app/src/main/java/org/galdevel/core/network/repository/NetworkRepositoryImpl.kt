/*
 * Holds the network monitor, service discovery, dispatchers and process lifecycle, and implements
 * NetworkRepository without members of its own.
 */
package org.galdevel.core.network.repository

import androidx.lifecycle.Lifecycle
import org.galdevel.core.di.CoroutineDispatchers

class NetworkRepositoryImpl(
    private val networkMonitor: NetworkMonitor,
    private val serviceDiscovery: ServiceDiscovery,
    private val dispatchers: CoroutineDispatchers,
    private val processLifecycle: Lifecycle,
) : NetworkRepository

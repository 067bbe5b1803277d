/*
 * Holds the service's connection state as a read-only StateFlow and the currently bound mesh
 * service. Callers that resolve it as ServiceRepository and callers that resolve it by its own
 * class share one instance.
 */
package org.galdevel.core.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.galdevel.core.model.ConnectionState
import org.galdevel.core.repository.ServiceRepository

class AndroidServiceRepository : ServiceRepository {
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * StateFlow compares by equality, so setting the state it already holds reaches no collector.
     */
    override fun setConnectionState(connectionState: ConnectionState) {
        _connectionState.value = connectionState
    }

    /** The bound mesh service, as MeshServiceClient hands it on; null while unbound. */
    @Volatile var meshService: IMeshService? = null
}

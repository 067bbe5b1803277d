/*
 * Shares one connection state: setConnectionState writes it and everyone else reads the StateFlow.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.StateFlow
import org.galdevel.core.model.ConnectionState

/** The mesh service's state that the app shares. */
interface ServiceRepository {
    val connectionState: StateFlow<ConnectionState>

    fun setConnectionState(connectionState: ConnectionState)
}

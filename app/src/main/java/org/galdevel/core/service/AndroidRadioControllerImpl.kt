/*
 * Serves RadioController by passing calls through to the mesh service held by the service
 * repository. State is read from the repository's flow, and packets go to whichever service is
 * currently bound.
 */
package org.galdevel.core.service

import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import org.galdevel.core.model.ConnectionState
import org.galdevel.core.model.DataPacket
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.NodeRepository

class AndroidRadioControllerImpl(
    private val context: Context,
    private val serviceRepository: AndroidServiceRepository,
    private val nodeRepository: NodeRepository,
) : RadioController {
    override val connectionState: StateFlow<ConnectionState> get() = serviceRepository.connectionState

    /**
     * Reads meshService once. While no service is bound it throws IllegalStateException with the
     * message shown; otherwise the packet goes to the binder's send, which hands it to the action
     * handler.
     */
    override fun sendMessage(packet: DataPacket) = checkNotNull(serviceRepository.meshService) { "mesh service not bound" }.send(packet)
}

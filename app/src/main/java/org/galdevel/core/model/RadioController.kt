/*
 * Exposes the radio link state as a StateFlow, so collectors always get the current value, and
 * sends packets.
 */
package org.galdevel.core.model

import kotlinx.coroutines.flow.StateFlow

/** The app's hold on the radio, through the bound mesh service. */
interface RadioController {
    val connectionState: StateFlow<ConnectionState>

    /** Sends [packet] through the mesh service. */
    fun sendMessage(packet: DataPacket)
}

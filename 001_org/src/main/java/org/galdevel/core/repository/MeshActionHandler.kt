package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket

interface MeshActionHandler {
    /** Sends a client's [packet] to the mesh and stores it; [packet] gets its id, sender, time and status. */
    fun handleSend(packet: DataPacket)
}

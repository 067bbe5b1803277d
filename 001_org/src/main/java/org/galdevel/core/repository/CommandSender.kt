package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket

interface CommandSender {
    /** A packet id unlike the ones given before; never 0. */
    fun generatePacketId(): Int

    /** Writes [packet] to the radio as a MeshPacket. */
    fun sendData(packet: DataPacket)
}

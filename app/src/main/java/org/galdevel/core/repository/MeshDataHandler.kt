/*
 * Handles inbound data: handleReceivedData works on the raw MeshPacket. rememberDataPacket takes
 * an already built DataPacket and also records outgoing ones.
 */
package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket
import org.galdevel.proto.MeshPacket

interface MeshDataHandler {
    /** Stores a data packet the radio received and broadcasts it to the subscribed clients. */
    suspend fun handleReceivedData(packet: MeshPacket, myNodeNum: Int)

    /** Stores [dataPacket] in its conversation: sent ([fromLocal]) or received. */
    suspend fun rememberDataPacket(dataPacket: DataPacket, myNodeNum: Int, fromLocal: Boolean)
}

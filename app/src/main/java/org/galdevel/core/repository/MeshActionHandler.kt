/*
 * Provides the two client-facing send paths: ordinary data goes through handleSend and admin
 * messages through handleAdmin. handleAdmin is the only one that suspends, since for the connected
 * radio it also updates local state.
 */
package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket
import org.galdevel.proto.AdminMessage

interface MeshActionHandler {
    /** Sends a client's [packet] to the mesh and stores it; [packet] gets its id, sender, time and status. */
    fun handleSend(packet: DataPacket)

    /**
     * Sends [admin] to node [destNum] with [requestId] as packet id. Sent to the connected radio, the owner, config,
     * module config or channel it sets and the nodes it removes change in the service's node DB and stored config too.
     */
    suspend fun handleAdmin(requestId: Int, destNum: Int, admin: AdminMessage, wantResponse: Boolean = false)
}

/*
 * Sends commands to the radio at three levels: a client DataPacket, a raw Data payload to one node
 * and channel, and an admin message. sendPacket and sendAdmin take their id from the caller. A
 * caller that needs to know the id before the packet leaves fetches one from generatePacketId
 * first.
 */
package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket
import org.galdevel.proto.AdminMessage
import org.galdevel.proto.Data

interface CommandSender {
    /** A packet id unlike the ones given before; never 0. */
    fun generatePacketId(): Int

    /** Writes [packet] to the radio as a MeshPacket. */
    fun sendData(packet: DataPacket)

    /** Writes a MeshPacket carrying [data] to node [to] on [channel] to the radio, with [id] as its packet id. */
    fun sendPacket(to: Int, data: Data, id: Int, channel: Int = 0)

    /** Sends [admin] to node [destNum] as an ADMIN_APP packet with [requestId] as its id; a request wants a response. */
    fun sendAdmin(destNum: Int, requestId: Int, admin: AdminMessage, wantResponse: Boolean = false)
}

/*
 * Single suspending entry point for admin messages taken from incoming mesh packets; the caller
 * supplies the connected radio's node number.
 */
package org.galdevel.core.repository

import org.galdevel.proto.MeshPacket

interface AdminPacketHandler {
    /**
     * Takes in the admin message [packet] carries: a node's owner into the node DB and, from the connected radio
     * ([myNodeNum]), its config, module config and channels into the stored config.
     */
    suspend fun handleAdminMessage(packet: MeshPacket, myNodeNum: Int)
}

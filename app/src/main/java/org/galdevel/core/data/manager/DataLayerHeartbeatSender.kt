/*
 * A class that only holds a PacketHandler; it declares no members of its own.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.PacketHandler

class DataLayerHeartbeatSender(private val packetHandler: PacketHandler)

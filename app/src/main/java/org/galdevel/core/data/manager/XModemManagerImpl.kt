/*
 * An XModemManager that holds a packet handler and declares no members of its own.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.XModemManager

class XModemManagerImpl(private val packetHandler: PacketHandler) : XModemManager

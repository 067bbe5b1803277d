/*
 * A HistoryManager that holds mesh preferences and a packet handler but declares no members of its
 * own.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.HistoryManager
import org.galdevel.core.repository.MeshPrefs
import org.galdevel.core.repository.PacketHandler

class HistoryManagerImpl(private val meshPrefs: MeshPrefs, private val packetHandler: PacketHandler) : HistoryManager

/*
 * Supplies MeshServiceNotifications with no members of its own, taking the packet and node
 * repositories as Lazy handles so they are resolved only when first read.
 */
package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketRepository

class MeshServiceNotificationsImpl(
    private val context: Context,
    private val packetRepository: Lazy<PacketRepository>,
    private val nodeRepository: Lazy<NodeRepository>,
) : MeshServiceNotifications

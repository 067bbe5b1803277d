/*
 * The one path used here for outgoing radio traffic: a ToRadio message is encoded to bytes and
 * handed to RadioInterfaceService.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.ToRadio

class PacketHandlerImpl(
    private val packetRepository: Lazy<PacketRepository>,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val radioInterfaceService: RadioInterfaceService,
    private val meshLogRepository: Lazy<MeshLogRepository>,
    private val serviceRepository: ServiceRepository,
    private val scope: CoroutineScope,
) : PacketHandler {
    /**
     * Encodes on the caller's thread with no queue of its own, so calls reach the interface
     * service in the order they are made.
     */
    override fun sendToRadio(packet: ToRadio) = radioInterfaceService.sendToRadio(packet.encode())
}

/*
 * Entry point for raw bytes from the radio. They are decoded as a FromRadio message; a mesh packet
 * goes to the data handler through the lazily resolved router, and any other message goes to
 * FromRadioPacketHandler.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.FromRadioPacketHandler
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.MeshMessageProcessor
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.FromRadio

class MeshMessageProcessorImpl(
    private val nodeManager: NodeManager,
    private val serviceRepository: ServiceRepository,
    private val meshLogRepository: Lazy<MeshLogRepository>,
    private val router: Lazy<MeshRouter>,
    private val fromRadioPacketHandler: FromRadioPacketHandler,
    private val scope: CoroutineScope,
) : MeshMessageProcessor {
    /** A mesh packet goes to the data handler, anything else to the FromRadio handler. */
    override suspend fun handleFromRadio(bytes: ByteArray) {
        // Wire's decode throws on bytes that are not a valid FromRadio message; nothing here
        // catches it, so the exception reaches the caller.
        val proto = FromRadio.ADAPTER.decode(bytes)
        val packet = proto.packet
        if (packet != null) {
            // Before any config is installed the node number is 0, so packets are stored under 0.
            router.value.dataHandler.handleReceivedData(packet, nodeManager.myNodeNum ?: 0)
        } else {
            // A message that carries a packet never reaches this handler, even if other fields are
            // set.
            fromRadioPacketHandler.handleFromRadio(proto)
        }
    }
}

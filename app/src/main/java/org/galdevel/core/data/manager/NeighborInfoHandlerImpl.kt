/*
 * A NeighborInfoHandler that holds the node manager, service repository, broadcasts and node
 * repository, and declares no members of its own.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository

class NeighborInfoHandlerImpl(
    private val nodeManager: NodeManager,
    private val serviceRepository: ServiceRepository,
    private val serviceBroadcasts: ServiceBroadcasts,
    private val nodeRepository: NodeRepository,
) : NeighborInfoHandler

/*
 * A TracerouteHandler that holds the service repository, the traceroute snapshot repository, the
 * node repository and a scope; it declares no members of its own.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.core.repository.TracerouteSnapshotRepository

class TracerouteHandlerImpl(
    private val serviceRepository: ServiceRepository,
    private val tracerouteSnapshotRepository: TracerouteSnapshotRepository,
    private val nodeRepository: NodeRepository,
    private val scope: CoroutineScope,
) : TracerouteHandler

/*
 * A TelemetryPacketHandler that holds the node manager, a lazily resolved connection manager, the
 * notification manager and a scope; it declares no members of its own.
 */
package org.galdevel.core.data.manager

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.TelemetryPacketHandler

class TelemetryPacketHandlerImpl(
    private val nodeManager: NodeManager,
    private val connectionManager: Lazy<MeshConnectionManager>,
    private val notificationManager: NotificationManager,
    private val scope: CoroutineScope,
) : TelemetryPacketHandler

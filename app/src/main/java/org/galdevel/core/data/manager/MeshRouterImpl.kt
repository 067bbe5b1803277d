/*
 * Gives one place to reach the mesh handlers. The data handler, config handler and config flow
 * manager are properties delegated to their Lazy values, so each one is created on first access
 * rather than when the router is built. The other handlers are held as Lazy fields with no
 * accessors here.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.core.repository.XModemManager

class MeshRouterImpl(
    dataHandler: Lazy<MeshDataHandler>,
    configHandler: Lazy<MeshConfigHandler>,
    private val tracerouteHandler: Lazy<TracerouteHandler>,
    private val neighborInfoHandler: Lazy<NeighborInfoHandler>,
    configFlowManager: Lazy<MeshConfigFlowManager>,
    private val mqttManager: Lazy<MqttManager>,
    private val actionHandler: Lazy<MeshActionHandler>,
    private val xmodemManager: Lazy<XModemManager>,
) : MeshRouter {
    /**
     * Delegating to a Lazy reads its value on each get and returns the same instance after the
     * first.
     */
    override val dataHandler: MeshDataHandler by dataHandler

    override val configHandler: MeshConfigHandler by configHandler

    override val configFlowManager: MeshConfigFlowManager by configFlowManager
}

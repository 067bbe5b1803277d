/*
 * Bundles the data, config and config-flow handlers in one dependency, so callers need only this.
 */
package org.galdevel.core.repository

/** The handlers that what the radio sends is routed to. */
interface MeshRouter {
    val dataHandler: MeshDataHandler

    val configHandler: MeshConfigHandler

    val configFlowManager: MeshConfigFlowManager
}

/*
 * Tracks the radio link through calls made in order: onRadioConnectionChanged on connect, then
 * onConfigComplete once the config has arrived. isConnected is true only after both. queueForSend
 * takes the same stored packet id as MeshWorkerManager.enqueueSendMessage.
 */
package org.galdevel.core.repository

import org.galdevel.core.model.ConnectionState

interface MeshConnectionManager {
    /** Asks a radio that has just connected for its config; reports a lost one as disconnected. */
    fun onRadioConnectionChanged(state: ConnectionState)

    /** The radio's config is complete: the service is connected, and starts the MQTT proxy if the radio asks for it. */
    fun onConfigComplete()

    /** The service has started: old mesh log rows are cleaned up, and the service is kept alive. */
    fun onServiceStart()

    /** Whether the radio takes packets now: connected, with its config complete. */
    fun isConnected(): Boolean

    /** Sends the stored packet [packetId] once the radio is back. */
    fun queueForSend(packetId: Int)
}

/*
 * Receivers registered with subscribeReceiver are what broadcastReceivedData reaches.
 * MeshDataHandler's handleReceivedData is the caller its contract names.
 */
package org.galdevel.core.repository

import org.galdevel.core.model.DataPacket

/** Tells the client apps what the mesh service received. */
interface ServiceBroadcasts {
    /** Registers the receiver class [receiverName] of the app [packageName]. */
    fun subscribeReceiver(receiverName: String, packageName: String)

    fun broadcastReceivedData(dataPacket: DataPacket)
}

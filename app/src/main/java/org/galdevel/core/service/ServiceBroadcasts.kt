/*
 * Keeps the client receivers registered through the binder and, for every received data packet it
 * is handed, sends each of them an explicit broadcast carrying the packet. Registrations are only
 * added or replaced, never removed.
 */
package org.galdevel.core.service

import android.content.Context
import android.content.Intent
import java.util.concurrent.ConcurrentHashMap
import org.galdevel.core.model.DataPacket
import org.galdevel.core.repository.ServiceRepository

/** Sends each subscribed client an explicit broadcast, addressed to its receiver class. */
class ServiceBroadcasts(
    private val context: Context,
    private val serviceRepository: ServiceRepository,
) : org.galdevel.core.repository.ServiceBroadcasts {
    /** Receiver class name to its app's package name. */
    private val clientPackages = ConcurrentHashMap<String, String>()

    override fun subscribeReceiver(receiverName: String, packageName: String) {
        // Keyed by receiver class, so subscribing the same class from a second package replaces
        // the first; one package may register several classes.
        clientPackages[receiverName] = packageName
    }

    /** [ACTION_RECEIVED_DATA] with the packet as [EXTRA_PAYLOAD]. */
    override fun broadcastReceivedData(dataPacket: DataPacket) {
        // Iterating a ConcurrentHashMap tolerates subscriptions made at the same time without
        // throwing, and a receiver added mid-loop may or may not get this packet. With no
        // subscribers, nothing is sent.
        clientPackages.forEach { (receiverName, packageName) ->
            context.sendBroadcast(
                Intent(ACTION_RECEIVED_DATA).setClassName(packageName, receiverName).putExtra(EXTRA_PAYLOAD, dataPacket),
            )
        }
    }

    companion object {
        const val ACTION_RECEIVED_DATA: String = "org.galdevel.core.service.RECEIVED_DATA"
        const val EXTRA_PAYLOAD: String = "org.galdevel.core.service.PAYLOAD"
    }
}

package org.galdevel.mqtt

/** Forward connection state from the transport to the client. */
internal class ConnectionStateForwarder(private val conn: MqttConnection, private val client: MqttClient) {
    /**
     * Suspends until the transport's state flow completes or the caller is cancelled.
     */
    suspend operator fun invoke() {
        conn.connectionState.collect(ConnectionStateCollector(client))
    }
}

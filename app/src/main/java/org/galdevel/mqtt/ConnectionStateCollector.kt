package org.galdevel.mqtt

import kotlinx.coroutines.flow.FlowCollector

/** Mirrors connection state into the client and starts reconnecting after an unintended disconnect. */
internal class ConnectionStateCollector(private val client: MqttClient) : FlowCollector<ConnectionState> {
    override suspend fun emit(state: ConnectionState) {
        // Published before the reconnect check, so observers see Disconnected even when
        // reconnecting follows.
        client._connectionState.value = state
        // Only unintended drops reconnect, and only when autoReconnect is enabled.
        if (state is ConnectionState.Disconnected &&
            client.config.autoReconnect &&
            !client.intentionalDisconnect
        ) {
            client.startReconnect()
        }
    }
}

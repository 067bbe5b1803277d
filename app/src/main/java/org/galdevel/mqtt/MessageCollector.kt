package org.galdevel.mqtt

import kotlinx.coroutines.flow.FlowCollector

/** Forward incoming messages from the transport to the client. */
internal class MessageCollector(private val client: MqttClient) : FlowCollector<MqttMessage> {
    override suspend fun emit(message: MqttMessage) {
        // Passed through unchanged; the transport's collection waits until this emit returns.
        client._messages.emit(message)
    }
}

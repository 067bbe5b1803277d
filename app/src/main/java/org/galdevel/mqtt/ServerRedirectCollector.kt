package org.galdevel.mqtt

import kotlinx.coroutines.flow.FlowCollector

/** Forward server redirects from the transport to the client. */
internal class ServerRedirectCollector(private val client: MqttClient) : FlowCollector<ServerRedirect> {
    override suspend fun emit(redirect: ServerRedirect) {
        // Handled by the client rather than re-emitted; the transport waits until it returns.
        client.handleServerRedirect(redirect)
    }
}

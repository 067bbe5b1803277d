/*
 * Hands each server redirect from the connection to the client's handleServerRedirect through
 * ServerRedirectCollector.
 */
package org.galdevel.mqtt

internal class ServerRedirectForwarder(private val conn: MqttConnection, private val client: MqttClient) {
    suspend operator fun invoke() {
        conn.serverRedirect.collect(ServerRedirectCollector(client))
    }
}

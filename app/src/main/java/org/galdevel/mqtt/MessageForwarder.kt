/*
 * Passes each incoming connection message into the client's message stream through
 * MessageCollector.
 */
package org.galdevel.mqtt

internal class MessageForwarder(private val conn: MqttConnection, private val client: MqttClient) {
    suspend operator fun invoke() {
        conn.incomingMessages.collect(MessageCollector(client))
    }
}

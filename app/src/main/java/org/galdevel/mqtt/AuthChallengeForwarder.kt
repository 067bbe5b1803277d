/*
 * Passes each auth challenge from the connection into the client's challenge stream through
 * AuthChallengeCollector.
 */
package org.galdevel.mqtt

internal class AuthChallengeForwarder(private val conn: MqttConnection, private val client: MqttClient) {
    suspend operator fun invoke() {
        conn.authChallenges.collect(AuthChallengeCollector(client))
    }
}

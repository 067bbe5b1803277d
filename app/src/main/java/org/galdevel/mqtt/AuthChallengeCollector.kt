package org.galdevel.mqtt

import kotlinx.coroutines.flow.FlowCollector

/** Forward auth challenges from the transport to the client. */
internal class AuthChallengeCollector(private val client: MqttClient) : FlowCollector<AuthChallenge> {
    override suspend fun emit(challenge: AuthChallenge) {
        // Challenges are re-emitted unchanged, one at a time, in arrival order.
        client._authChallenges.emit(challenge)
    }
}

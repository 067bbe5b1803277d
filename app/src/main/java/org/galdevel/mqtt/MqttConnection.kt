package org.galdevel.mqtt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** One network connection to a broker, as the client's forwarders see it. */
internal interface MqttConnection {
    /** Starts as [ConnectionState.Disconnected.Idle]; ends in Disconnected once the connection is gone. */
    val connectionState: StateFlow<ConnectionState>

    /** PUBLISH packets received from the broker. */
    val incomingMessages: Flow<MqttMessage>

    /** AUTH packets received from the broker (§4.12). */
    val authChallenges: Flow<AuthChallenge>

    /** DISCONNECT packets that carry a Server Reference (§4.11). */
    val serverRedirect: Flow<ServerRedirect>
}

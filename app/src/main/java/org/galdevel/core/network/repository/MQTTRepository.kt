package org.galdevel.core.network.repository

import kotlinx.coroutines.flow.Flow
import org.galdevel.proto.MqttClientProxyMessage

/** The broker that the radio's MQTT module names, reached from the phone for the radio. */
interface MQTTRepository {
    /** While collected, connected to the broker: each message on the root topic's subscription. */
    val proxyMessageFlow: Flow<MqttClientProxyMessage>

    /** Publishes to the broker of the running [proxyMessageFlow]. */
    suspend fun publish(topic: String, data: ByteArray, retained: Boolean)
}

/*
 * Bridges the phone to the MQTT broker named in the stored module config. Collecting
 * proxyMessageFlow connects and streams broker messages, and publish goes through the client that
 * this collection opened.
 */
package org.galdevel.core.network.repository

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.mqtt.MqttClient
import org.galdevel.mqtt.MqttConfig
import org.galdevel.mqtt.MqttEndpoint
import org.galdevel.mqtt.MqttMessage
import org.galdevel.proto.MqttClientProxyMessage

class MQTTRepositoryImpl(
    private val radioConfigRepository: RadioConfigRepository,
    private val nodeRepository: NodeRepository,
    private val buildConfigProvider: BuildConfigProvider,
    private val dispatchers: CoroutineDispatchers,
) : MQTTRepository {
    /**
     * Non-null only while a collection is connected, and publish reads it from other coroutines.
     */
    @Volatile private var client: MqttClient? = null

    /**
     * Connects to the broker of the stored MQTT module config and subscribes to everything under its root topic; the
     * client reconnects after a drop and subscribes again. Ending the collection disconnects.
     */
    override val proxyMessageFlow: Flow<MqttClientProxyMessage> = flow {
        // Reads the config once at start, and without an MQTT section the flow completes without
        // emitting.
        val mqtt = radioConfigRepository.moduleConfigFlow.first().mqtt ?: return@flow
        // Empty credentials become null, so the client connects without them.
        val mqttClient = MqttClient(MqttConfig(MqttEndpoint.parse(mqtt.address), username = mqtt.username.ifEmpty { null }, password = mqtt.password.ifEmpty { null }))
        try {
            mqttClient.connect()
            // Set only after connect succeeds, so publish never sees an unconnected client.
            client = mqttClient
            // Subscribing in onSubscription runs after the collector is attached, so messages
            // arriving right after the subscribe are not lost; root "r" subscribes to "r/#".
            val messages = mqttClient.messages.onSubscription { mqttClient.subscribe("${mqtt.root}/#") }
            emitAll(messages.map { MqttClientProxyMessage(it.topic, it.payload.toByteArray().toByteString(), retained = it.retain) })
        } finally {
            client = null
            // NonCancellable lets the disconnect finish even when the collector was cancelled.
            withContext(NonCancellable) { mqttClient.disconnect() }
        }
    }.flowOn(dispatchers.io)

    override suspend fun publish(topic: String, data: ByteArray, retained: Boolean) {
        // Throws IllegalStateException when no collection is running.
        checkNotNull(client) { "MQTT proxy not running" }.publish(MqttMessage(topic, data, retain = retained))
    }
}

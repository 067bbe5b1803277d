/*
 * Bridges the radio and an MQTT broker in both directions. startProxy runs a job that forwards
 * each broker message to the radio, stop cancels that job, and handleMqttProxyMessage publishes a
 * message from the radio to the broker. The proxy job is the only shared state, and start and stop
 * are synchronized on this instance.
 */
package org.galdevel.core.data.manager

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.galdevel.core.network.repository.MQTTRepository
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.proto.MqttClientProxyMessage
import org.galdevel.proto.ToRadio

class MqttManagerImpl(
    private val mqttRepository: MQTTRepository,
    private val packetHandler: PacketHandler,
    private val serviceRepository: ServiceRepository,
    private val nodeRepository: NodeRepository,
    private val scope: CoroutineScope,
) : MqttManager {
    /**
     * Null or finished when no proxy runs; only the synchronized start and stop write it.
     */
    @Volatile private var proxyJob: Job? = null

    /** Each message from the broker goes to the radio as a ToRadio mqttClientProxyMessage. */
    @Synchronized
    override fun startProxy(enabled: Boolean, proxyToClientEnabled: Boolean) {
        // Both flags must be true, and an active job makes a repeat call a no-op, so a second
        // onConfigComplete never starts a second forwarder.
        if (!enabled || !proxyToClientEnabled || proxyJob?.isActive == true) return
        // After catch logs an error the flow completes and the job ends, so a later startProxy can
        // start a new one.
        proxyJob = mqttRepository.proxyMessageFlow
            .onEach { packetHandler.sendToRadio(ToRadio(mqttClientProxyMessage = it)) }
            .catch { Logger.w(it) { "MQTT proxy stopped" } }
            .launchIn(scope)
    }

    @Synchronized
    override fun stop() {
        proxyJob?.cancel()
        proxyJob = null
    }

    override fun handleMqttProxyMessage(message: MqttClientProxyMessage) {
        // Binary data wins over text; a message with neither publishes an empty payload.
        val data = message.data_?.toByteArray() ?: message.text.orEmpty().encodeToByteArray()
        scope.launch {
            // A failed publish is logged and dropped; neither the radio nor the caller hears of
            // it.
            runCatching { mqttRepository.publish(message.topic, data, message.retained) }
                .onFailure { Logger.w(it) { "MQTT proxy message to ${message.topic} not published" } }
        }
    }
}

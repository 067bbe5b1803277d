/*
 * startProxy is driven by the radio's MQTT module flags, and
 * MeshConnectionManager.onConfigComplete is the caller its contract names. stop ends the proxy.
 */
package org.galdevel.core.repository

import org.galdevel.proto.MqttClientProxyMessage

/** The MQTT proxy: the phone carries the radio's MQTT traffic to and from the broker. */
interface MqttManager {
    /** Starts the proxy when the radio's MQTT module is [enabled] with [proxyToClientEnabled]; once. */
    fun startProxy(enabled: Boolean, proxyToClientEnabled: Boolean)

    fun stop()

    /** Publishes a message the radio sent for the broker. */
    fun handleMqttProxyMessage(message: MqttClientProxyMessage)
}

/*
 * Models a connection as connecting, connected, disconnected with an optional error, or
 * reconnecting with an attempt count.
 */
package org.galdevel.mqtt

sealed class ConnectionState {
    data object Connecting : ConnectionState()

    data object Connected : ConnectionState()

    data class Disconnected(val reason: MqttException?) : ConnectionState() {
        companion object {
            /**
             * Disconnected state that carries no error.
             */
            val Idle = Disconnected(null)
        }
    }

    data class Reconnecting(val attempt: Int, val lastError: MqttException?) : ConnectionState()
}

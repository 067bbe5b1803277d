package org.galdevel.mqtt

/**
 * Logger interface for [MqttConnectionImpl] debugging output.
 *
 * Implement this in the consuming project to route MQTT transport logs
 * into your existing logging framework (Timber, println, etc.).
 */
public fun interface MqttLogger {
    /**
     * Log a message at the given [level] with optional [throwable].
     *
     * @param level Log level
     * @param tag Short identifier for the log source (e.g. "MqttConnectionImpl")
     * @param message Log message
     * @param throwable Optional throwable
     */
    public fun log(level: MqttLogLevel, tag: String, message: String, throwable: Throwable?)

    /**
     * The empty companion lets other code add extension members, such as factories, on
     * MqttLogger.Companion.
     */
    public companion object
}

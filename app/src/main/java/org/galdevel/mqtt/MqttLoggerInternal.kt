package org.galdevel.mqtt

/**
 * Wraps an [MqttLogger] with level filtering.
 */
internal class MqttLoggerInternal(
    private val logger: MqttLogger?,
    private val minLevel: MqttLogLevel,
) {
    /** Returns true if logging at [level] is enabled. */
    fun isEnabled(level: MqttLogLevel): Boolean = logger != null && minLevel != MqttLogLevel.NONE && level >= minLevel

    /**
     * isEnabled always returns false here because logger is null, so callers can check it before
     * building messages.
     */
    companion object {
        /** No-op logger without a backing [MqttLogger]. */
        val NOOP = MqttLoggerInternal(logger = null, minLevel = MqttLogLevel.NONE)
    }
}

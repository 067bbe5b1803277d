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

    companion object {
        /**
         * No-op logger without a backing [MqttLogger]: isEnabled always returns false, so callers can
         * check it before building messages.
         */
        val NOOP = MqttLoggerInternal(logger = null, minLevel = MqttLogLevel.NONE)
    }
}

/*
 * Declaration order runs from least to most severe, with NONE above every real level.
 */
package org.galdevel.mqtt

/** Severity of an [MqttLogger] message, lowest first; [NONE] turns logging off. */
public enum class MqttLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}

/*
 * Entries are looked up by wire value, so their order must match value.
 */
package org.galdevel.mqtt

/** MQTT delivery guarantee (§4.3), with its [value] on the wire. */
public enum class QoS(public val value: Int) {
    AT_MOST_ONCE(0),
    AT_LEAST_ONCE(1),
    EXACTLY_ONCE(2),
}

/*
 * Holds a broker host and port, and turns a Server Reference into an endpoint for redirects.
 */
package org.galdevel.mqtt

/** A broker address for a TCP connection. */
public data class MqttEndpoint(
    public val host: String,
    public val port: Int = 1883,
) {
    internal companion object {
        /** The first server of a Server Reference (§4.11): space-separated `host[:port]` entries. */
        fun parse(reference: String): MqttEndpoint {
            val ref = reference.trim().substringBefore(' ')
            val port = ref.substringAfterLast(':', "").toIntOrNull()
            // A port is taken only when the last colon is followed by digits, so "h:8883 g" gives
            // h and 8883. Brackets are stripped afterwards.
            return MqttEndpoint((if (port != null) ref.substringBeforeLast(':') else ref).removeSurrounding("[", "]"), port ?: 1883)
        }
    }
}

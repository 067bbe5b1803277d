package org.galdevel.mqtt

/**
 * MQTT v5 PUBLISH properties (§3.3.2.3) that the client sends and receives.
 *
 * @property contentType Content Type of the payload (e.g. a MIME type)
 * @property userProperties User Properties as name/value pairs, in order
 */
public data class PublishProperties(
    public val contentType: String? = null,
    public val userProperties: List<Pair<String, String>> = emptyList(),
)

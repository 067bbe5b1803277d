package org.galdevel.feature.wifiprovision.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Connection status info reported by the device, serialized with short JSON keys.
 * Every field is optional and falls back to an empty or zero value.
 */
@Serializable
data class NymeaConnectionInfo(
    @SerialName("e") val ssid: String = "",
    @SerialName("m") val bssid: String = "",
    @SerialName("s") val signalStrength: Int = 0,
    @SerialName("p") val protection: Int = 0,
    @SerialName("i") val ipAddress: String = "",
)

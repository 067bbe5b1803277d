package org.galdevel.feature.wifiprovision.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Wi-Fi network that the peripheral sees, as its network list gives it:
 * {"e":"SSID","m":"MAC address","s":signal strength in percent,"p":1 when protected, else 0}
 */
@Serializable
data class WifiNetwork(
    @SerialName("e") val ssid: String,
    @SerialName("m") val bssid: String = "",
    @SerialName("s") val signalStrength: Int = 0,
    @SerialName("p") val protection: Int = 0,
)

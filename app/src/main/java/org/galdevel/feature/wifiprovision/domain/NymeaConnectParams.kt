package org.galdevel.feature.wifiprovision.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters of a Wi-Fi connect command.
 *
 * Serialized as: {"e":"SSID","p":"password"}
 */
@Serializable
data class NymeaConnectParams(
    @SerialName("e") val ssid: String,
    @SerialName("p") val password: String,
)

package org.galdevel.feature.wifiprovision.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level command wrapper serialized as JSON.
 *
 * Wire format: {"c":<command>,"p":{"e":"SSID","p":"password"}}
 */
@Serializable
data class NymeaConnectCommand(
    @SerialName("c") val command: Int,
    @SerialName("p") val params: NymeaConnectParams,
)

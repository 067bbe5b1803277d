package org.galdevel.feature.wifiprovision.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import org.galdevel.feature.wifiprovision.model.WifiNetwork

/**
 * All rows read and write the same ssid, so tapping one row moves the selection to it.
 */
internal class ConnectedContentItemContent(private val items: List<WifiNetwork>, private val ssid: MutableState<String>) {
    @Composable
    operator fun invoke(index: Int) {
        // Index must be valid for items.
        val network = items[index]
        // A row is selected when its SSID matches the currently entered one; tapping it copies the SSID over.
        NetworkRow(
            network = network,
            selected = network.ssid == ssid.value,
        ) { ssid.value = network.ssid }
    }
}

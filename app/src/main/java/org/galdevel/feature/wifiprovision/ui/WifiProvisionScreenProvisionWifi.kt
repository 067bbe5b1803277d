/*
 * Adapts the view model's provisionWifi call into a three-argument function value, passing ssid,
 * password and hotspot flag through unchanged.
 */
package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.WifiProvisionViewModel

internal class WifiProvisionScreenProvisionWifi(private val viewModel: WifiProvisionViewModel) : (String, String, Boolean) -> Unit {
    override operator fun invoke(ssid: String, password: String, createHotspot: Boolean) {
        viewModel.provisionWifi(ssid, password, createHotspot)
    }


}

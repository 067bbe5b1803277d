/*
 * Backs the Scan button shown before connecting; since launchExchange connects on the first
 * command, this call also opens the BLE connection.
 */
package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.WifiProvisionViewModel

internal class WifiProvisionScreenScanToConnect(private val viewModel: WifiProvisionViewModel) : () -> Unit {
    /**
     * Every call goes straight to scanNetworks, so repeated taps scan repeatedly.
     */
    override operator fun invoke() {
        viewModel.scanNetworks()
    }


}

package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.WifiProvisionViewModel

internal class WifiProvisionScreenScanNetworks2(private val viewModel: WifiProvisionViewModel) : () -> Unit {
    /**
     * Every call goes straight to scanNetworks, so repeated taps scan repeatedly.
     */
    override operator fun invoke() {
        viewModel.scanNetworks()
    }


}

/*
 * Lets the connected screen's Scan button rescan the peripheral's networks by holding the view
 * model and calling scanNetworks on it.
 */
package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.WifiProvisionViewModel

internal class WifiProvisionScreenRescan(private val viewModel: WifiProvisionViewModel) : () -> Unit {
    /**
     * Forwards each invocation to scanNetworks with nothing added.
     */
    override operator fun invoke() {
        viewModel.scanNetworks()
    }


}

/*
 * Builds the Koin parameters for the device metrics pane's view model; nodeDetailEntries passes
 * its constructor to extraPane.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * destNum becomes Koin's sole positional parameter; a fresh holder every invoke.
 */
class DeviceMetricsParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

/*
 * Builds the Koin parameters for the environment metrics pane's view model; nodeDetailEntries
 * passes its constructor to extraPane.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Each invoke wraps destNum alone, so the consumer sees one Int argument.
 */
class EnvironmentMetricsParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

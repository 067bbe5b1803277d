/*
 * Function object that turns a stored node number into Koin parameters; the number is a val fixed
 * at construction.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin receives destNum as its only parameter, rebuilt on every call.
 */
class PowerMetricsParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

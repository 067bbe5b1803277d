/*
 * Holds one node number and hands it to Koin as injection parameters each time the object is
 * invoked as a function.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies destNum as a single Koin parameter; order matters for injected constructors.
 */
class PositionParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

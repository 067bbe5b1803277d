/*
 * Carries a node number into Koin parameter resolution; the number is immutable, so every call
 * yields equal parameters.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * destNum is passed unchanged as the only Koin injection parameter.
 */
class SignalParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

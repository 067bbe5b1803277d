/*
 * Packs one node number into Koin parameters, as a function object usable wherever a () ->
 * ParametersHolder is expected.
 */
package org.galdevel.feature.node.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * A new ParametersHolder per invoke, always holding just destNum.
 */
class PaxcounterParams(val destNum: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(destNum)
}

/*
 * Back action for the environment metrics pane: each call pops the top entry of the back stack
 * given at construction.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class EnvironmentMetricsPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // Pops only the top entry; with nothing left it returns null silently.
        backStack.removeLastOrNull()
    }
}

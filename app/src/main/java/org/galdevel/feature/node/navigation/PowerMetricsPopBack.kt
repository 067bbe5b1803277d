/*
 * Back handler held as a function object; it mutates the back stack passed at construction, so
 * every holder of that stack sees the pop.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class PowerMetricsPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // Safe on empty stack: removeLastOrNull returns null instead of throwing.
        backStack.removeLastOrNull()
    }
}

/*
 * Wraps a navigation back stack so that calling the object goes back by removing the topmost key
 * from that same stack.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class PositionPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // Removes just the last key; empty stacks are left unchanged without error.
        backStack.removeLastOrNull()
    }
}

/*
 * Function object for navigating back: each call removes one key from the top of the stored
 * navigation back stack.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class SignalPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // Uses removeLastOrNull so popping past the root does not crash.
        backStack.removeLastOrNull()
    }
}

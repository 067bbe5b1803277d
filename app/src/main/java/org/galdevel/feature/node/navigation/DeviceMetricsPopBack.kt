/*
 * Back action for the device metrics pane: invoking it pops the top entry of the back stack it was
 * built with.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class DeviceMetricsPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // removeLastOrNull is a no-op on an empty stack, so extra back presses never throw.
        backStack.removeLastOrNull()
    }
}

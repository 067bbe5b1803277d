/*
 * A back action held as a function object: it keeps the navigation back stack it was given and
 * shortens it by one key per call.
 */
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class PaxcounterPopBack(val backStack: NavBackStack<NavKey>) : () -> Unit {
    override fun invoke() {
        // Drops the top destination; an empty back stack causes no exception.
        backStack.removeLastOrNull()
    }
}

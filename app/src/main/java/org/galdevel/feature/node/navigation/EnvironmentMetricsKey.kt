/*
 * Maps any navigation entry to the same default content key that navigation3 derives.
 */
@file:Suppress("INVISIBLE_REFERENCE") // navigation3 declares defaultContentKey internal
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.defaultContentKey

val EnvironmentMetricsKey: (Any) -> Any = { defaultContentKey(it) }

/*
 * Maps any navigation entry to the default content key navigation3 derives for it.
 */
@file:Suppress("INVISIBLE_REFERENCE") // navigation3 declares defaultContentKey internal
package org.galdevel.feature.node.navigation

import androidx.navigation3.runtime.defaultContentKey

val DeviceMetricsKey: (Any) -> Any = { defaultContentKey(it) }

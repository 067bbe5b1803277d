/*
 * Ignores the route, returning metadata that places its entry in a list-detail extra pane.
 */
package org.galdevel.feature.node.navigation

import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import org.galdevel.core.navigation.Route

val SignalExtraPane: (Route) -> Map<*, *> = { ListDetailSceneStrategy.extraPane() }

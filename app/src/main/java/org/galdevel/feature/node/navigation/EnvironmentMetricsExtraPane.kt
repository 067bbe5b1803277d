/*
 * Ignores the route and returns metadata placing its entry in a list-detail extra pane.
 */
package org.galdevel.feature.node.navigation

import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import org.galdevel.core.navigation.Route

val EnvironmentMetricsExtraPane: (Route) -> Map<*, *> = { ListDetailSceneStrategy.extraPane() }

/*
 * Registers the node destinations for a list-detail layout: the list pane, the detail pane and six
 * extra panes. Each entry takes its view model from Koin's global context and remembers it for
 * that entry. Detail and extra panes pass the route's destNum as the only parameter. Extra panes
 * share one helper that takes a content key, pane metadata, a parameters factory and a back
 * action.
 */
package org.galdevel.feature.node.navigation

import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import org.galdevel.core.navigation.NodeDetailRoutes
import org.galdevel.core.navigation.NodeRoute
import org.galdevel.core.navigation.NodesRoutes
import org.galdevel.core.navigation.Route
import org.galdevel.core.navigation.navigate
import org.galdevel.feature.node.NodeDetailViewModel
import org.galdevel.feature.node.NodeListViewModel
import org.galdevel.feature.node.ui.NodeDetailScreen
import org.galdevel.feature.node.ui.NodeExtraPaneScreen
import org.galdevel.feature.node.ui.NodeListScreen
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The node entries of a list-detail navigation on [backStack]: the nodes (list pane), a node (detail pane) and the
 * node's extra panes, each with its view model from the app's Koin graph.
 */
fun EntryProviderScope<NavKey>.nodeDetailEntries(backStack: NavBackStack<NavKey>) {
    entry<NodesRoutes.Nodes>(NodesKey, { ListDetailSceneStrategy.listPane() }) {
        // remember keeps the view model across recompositions instead of asking Koin again.
        val viewModel = remember { GlobalContext.get().get<NodeListViewModel>() }
        // Selecting a node pushes its detail route.
        NodeListScreen(viewModel) { backStack.navigate(NodesRoutes.NodeDetail(it)) }
    }
    // The route's destNum reaches Koin as the first parameter, which the node module's detail
    // factory reads.
    entry<NodesRoutes.NodeDetail>(NodeDetailKey, { ListDetailSceneStrategy.detailPane() }) { route ->
        val viewModel = remember { GlobalContext.get().get<NodeDetailViewModel> { parametersOf(route.destNum) } }
        // Pushes whatever route the detail screen passes up.
        NodeDetailScreen(viewModel) { backStack.navigate(it) }
    }
    // Each extra pane pairs its route type with a key, pane metadata, a constructor that wraps
    // destNum and a back action bound to this back stack.
    extraPane<NodeDetailRoutes.Position>(PositionKey, PositionExtraPane, ::PositionParams, PositionPopBack(backStack))
    extraPane<NodeDetailRoutes.DeviceMetrics>(DeviceMetricsKey, DeviceMetricsExtraPane, ::DeviceMetricsParams, DeviceMetricsPopBack(backStack))
    extraPane<NodeDetailRoutes.EnvironmentMetrics>(EnvironmentMetricsKey, EnvironmentMetricsExtraPane, ::EnvironmentMetricsParams, EnvironmentMetricsPopBack(backStack))
    extraPane<NodeDetailRoutes.PowerMetrics>(PowerMetricsKey, PowerMetricsExtraPane, ::PowerMetricsParams, PowerMetricsPopBack(backStack))
    extraPane<NodeDetailRoutes.Paxcounter>(PaxcounterKey, PaxcounterExtraPane, ::PaxcounterParams, PaxcounterPopBack(backStack))
    extraPane<NodeDetailRoutes.Signal>(SignalKey, SignalExtraPane, ::SignalParams, SignalPopBack(backStack))
}

/** An extra pane's entry: its view model gets the route's destNum through [parameters]; its back goes to [popBack]. */
private inline fun <reified K : NodeRoute> EntryProviderScope<NavKey>.extraPane(
    noinline contentKey: (Any) -> Any,
    noinline metadata: (Route) -> Map<*, *>,
    noinline parameters: (Int) -> () -> ParametersHolder,
    noinline popBack: () -> Unit,
) {
    // Function types are erased at runtime, so this cast to what entry expects never fails itself.
    @Suppress("UNCHECKED_CAST")
    entry<K>(contentKey, metadata as (K) -> Map<String, Any>) { route ->
        val viewModel = remember { GlobalContext.get().get<NodeDetailViewModel>(parameters = parameters(route.destNum)) }
        // Every extra pane uses the same NodeDetailViewModel type; the route tells the screen
        // which pane to draw.
        NodeExtraPaneScreen(route, viewModel, popBack)
    }
}

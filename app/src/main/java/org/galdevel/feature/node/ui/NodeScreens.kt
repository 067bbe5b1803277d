/*
 * Composes the node screens of a list-detail layout: a list of nodes that reports the clicked node
 * number, a detail pane with the node's names and one button per extra-pane route, and the extra
 * pane itself with a title, the names and a back button. The detail and extra panes share
 * NodeNames, which reads NodeDetailViewModel.node. nodeExtraPanes fixes which buttons appear and
 * in what order, and the title extension gives every NodeRoute its label. Navigation is left
 * entirely to the callbacks, so none of these composables touches a back stack.
 */
package org.galdevel.feature.node.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.galdevel.core.navigation.NodeDetailRoutes
import org.galdevel.core.navigation.NodeRoute
import org.galdevel.core.navigation.NodesRoutes
import org.galdevel.feature.node.NodeDetailViewModel
import org.galdevel.feature.node.NodeListViewModel

/** The list pane: the nodes of the node DB by name; a click opens one. */
@Composable
fun NodeListScreen(viewModel: NodeListViewModel, onNodeClick: (Int) -> Unit) {
    // Collecting recomposes the list whenever the view model's nodes flow emits; the latest
    // emitted list is always the one shown.
    val nodes by viewModel.nodes.collectAsState()
    // A plain column: a lazy list in the list-detail scaffold's panes fails to measure when its items arrive
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Every node is composed at once because the column is not lazy; a click passes node.num,
        // not the list position, and a null long or short name shows as empty text.
        nodes.forEach { node ->
            ListItem(
                headlineContent = { Text(node.longName.orEmpty()) },
                leadingContent = { Text(node.shortName.orEmpty()) },
                modifier = Modifier.clickable { onNodeClick(node.num) },
            )
        }
    }
}

/** The detail pane: the node's names, and a button for each of its extra panes. */
@Composable
fun NodeDetailScreen(viewModel: NodeDetailViewModel, onNavigate: (NodeRoute) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        NodeNames(viewModel)
        // The buttons depend on destNum alone, so all six appear even before the node's data has
        // loaded; each button hands its own route to onNavigate.
        nodeExtraPanes(viewModel.destNum).forEach { route ->
            OutlinedButton(onClick = { onNavigate(route) }) { Text(route.title) }
        }
    }
}

/** An extra pane: its title over the node's names, with a way back. */
@Composable
fun NodeExtraPaneScreen(route: NodeRoute, viewModel: NodeDetailViewModel, onNavigateUp: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onNavigateUp is passed straight through; this screen never pops anything itself.
            TextButton(onClick = onNavigateUp) { Text("Back") }
            Text(route.title, style = MaterialTheme.typography.titleLarge)
        }
        NodeNames(viewModel)
    }
}

/**
 * Shared by the detail and extra panes; while node is null it shows "Unknown node" over an empty
 * short name.
 */
@Composable
private fun NodeNames(viewModel: NodeDetailViewModel) {
    val node by viewModel.node.collectAsState()
    Text(node?.longName ?: "Unknown node", style = MaterialTheme.typography.headlineSmall)
    Text(node?.shortName.orEmpty())
}

/** The extra panes of node [destNum], in the order that the detail pane offers them. */
fun nodeExtraPanes(destNum: Int): List<NodeRoute> = listOf(
    NodeDetailRoutes.Position(destNum),
    NodeDetailRoutes.DeviceMetrics(destNum),
    NodeDetailRoutes.EnvironmentMetrics(destNum),
    NodeDetailRoutes.PowerMetrics(destNum),
    NodeDetailRoutes.Paxcounter(destNum),
    NodeDetailRoutes.Signal(destNum),
)

/**
 * The when has no else branch, so it compiles only while it covers every NodeRoute subtype; adding
 * a route type forces a title to be added here.
 */
val NodeRoute.title: String
    get() = when (this) {
        is NodesRoutes.NodeDetail -> "Node"
        is NodeDetailRoutes.Position -> "Position"
        is NodeDetailRoutes.DeviceMetrics -> "Device metrics"
        is NodeDetailRoutes.EnvironmentMetrics -> "Environment metrics"
        is NodeDetailRoutes.PowerMetrics -> "Power metrics"
        is NodeDetailRoutes.Paxcounter -> "Paxcounter"
        is NodeDetailRoutes.Signal -> "Signal"
    }

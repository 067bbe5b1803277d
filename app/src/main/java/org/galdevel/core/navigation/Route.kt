/*
 * Defines the app's navigation keys as Route values: the node list and detail, the per-node data
 * panes and the docs pages. Node panes are also NodeRoute and carry the node number. Every key is
 * a data object or data class, so equality is by value, and navigate relies on that to find an
 * existing entry.
 */
package org.galdevel.core.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/** A destination of the app, kept on a navigation3 back stack. */
sealed interface Route : NavKey

/** A destination about one node of the mesh, the node numbered [destNum]. */
sealed interface NodeRoute : Route {
    val destNum: Int
}

object NodesRoutes {
    /** The nodes of the node DB: the list pane. */
    data object Nodes : Route

    /** A node: the detail pane. */
    data class NodeDetail(override val destNum: Int) : NodeRoute
}

/** The node detail's extra panes, one for each kind of data that the node DB keeps about a node. */
object NodeDetailRoutes {
    data class Position(override val destNum: Int) : NodeRoute

    data class DeviceMetrics(override val destNum: Int) : NodeRoute

    data class EnvironmentMetrics(override val destNum: Int) : NodeRoute

    data class PowerMetrics(override val destNum: Int) : NodeRoute

    data class Paxcounter(override val destNum: Int) : NodeRoute

    data class Signal(override val destNum: Int) : NodeRoute
}

object DocsRoutes {
    /** The docs bundle's pages. */
    data object Docs : Route

    /** The docs page [pageId]. */
    data class DocPage(val pageId: String) : Route
}

/** Puts [route] on top of the back stack, taken from lower down where it is already: a key is on the stack once. */
fun NavBackStack<NavKey>.navigate(route: Route) {
    // Example: on the stack [Nodes, NodeDetail(5), Position(5)], navigate(NodeDetail(5)) removes
    // the equal entry and appends it, giving [Nodes, Position(5), NodeDetail(5)]; a key not yet on
    // the stack is simply appended.
    remove(route)
    add(route)
}

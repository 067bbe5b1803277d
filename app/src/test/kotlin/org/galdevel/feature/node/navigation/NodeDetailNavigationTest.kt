/*
 * Checks the node entries' navigation in a 480 by 720 desktop compose window, with nodes installed
 * through the NodeRepository from Koin. It also checks PositionPopBack on its own. Each click is
 * followed by a check of the back stack, so the screen and the stack are verified to move
 * together.
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.feature.node.navigation

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.runBlocking
import org.galdevel.app.ui.NavHost
import org.galdevel.app.ui.ScreenHost
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.navigation.NodesRoutes
import org.galdevel.core.repository.NodeRepository
import org.galdevel.feature.node.ui.nodeExtraPanes
import org.galdevel.feature.node.ui.title
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The node entries in a phone-sized window (one pane at a time), their view models from the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class NodeDetailNavigationTest {
    @After fun stop() = stopKoin()

    @Test
    fun `the list opens a node, the node each of its extra panes, and back comes back`() {
        // Short names are the first two letters, so River shows as "Ri" on each pane.
        val nodes = listOf(0x22 to "Hill", 0x33 to "River").map { (num, name) -> NodeEntity(num, longName = name, shortName = name.take(2)) }
        // Installed before composing, but the list still loads asynchronously, hence the wait
        // below.
        runBlocking { GlobalContext.get().get<NodeRepository>().installConfig(MyNodeEntity(0x22), nodes) }
        val backStack = NavBackStack<NavKey>(NodesRoutes.Nodes)
        val detail = listOf(NodesRoutes.Nodes, NodesRoutes.NodeDetail(0x33))
        runDesktopComposeUiTest(480, 720) {
            setContent { ScreenHost { NavHost(backStack) { nodeDetailEntries(backStack) } } }
            waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("River").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("Hill").assertExists()
            onNodeWithText("River").performClick()
            assertEquals(detail, backStack.toList())
            // Each pane from nodeExtraPanes(0x33) is opened by its title, pushed on top of the
            // detail entry, then popped by Back.
            for (pane in nodeExtraPanes(0x33)) {
                onNodeWithText(pane.title).performClick()
                assertEquals(detail + pane, backStack.toList())
                onNodeWithText("Back").assertExists()
                // Once loaded, the pane names the node in both its long and short forms.
                waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("River").fetchSemanticsNodes().isNotEmpty() }
                onNodeWithText("Ri").assertExists()
                onNodeWithText("Back").performClick()
                assertEquals(detail, backStack.toList())
            }
        }
    }

    @Test
    fun `back past the first entry leaves the stack empty and does nothing more`() {
        val backStack = NavBackStack<NavKey>(NodesRoutes.Nodes, NodesRoutes.NodeDetail(1))
        val back = PositionPopBack(backStack)
        // Three pops on two entries: the first two empty the stack, going from 2 to 1 to 0, and
        // the third finds it empty and leaves it that way without throwing.
        repeat(3) { back() }
        assertTrue(backStack.isEmpty())
    }
}

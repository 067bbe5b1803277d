/*
 * Registers the docs list and page destinations. Both use one open-page action that pushes a
 * DocPage route, and each screen gets Chirpy state wired to that action.
 */
package org.galdevel.feature.docs.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import org.galdevel.core.navigation.DocsRoutes
import org.galdevel.core.navigation.navigate
import org.galdevel.feature.docs.DocsViewModel
import org.galdevel.feature.docs.ui.DocPageScreen
import org.galdevel.feature.docs.ui.DocsScreen
import org.galdevel.feature.docs.ui.chirpyUiState
import org.koin.core.context.GlobalContext

/** The docs entries of a navigation on [backStack]: the pages, and a page; each offers Chirpy. */
fun EntryProviderScope<NavKey>.docsEntries(backStack: NavBackStack<NavKey>) {
    val openPage = { pageId: String -> backStack.navigate(DocsRoutes.DocPage(pageId)) }
    entry<DocsRoutes.Docs>(DocsContentKey) {
        // remember keeps one view model for this entry across recompositions instead of asking
        // Koin each time.
        val viewModel = remember { GlobalContext.get().get<DocsViewModel>() }
        // Keyed on Unit, so pages load once when the entry enters composition.
        LaunchedEffect(Unit) { viewModel.loadPages() }
        DocsScreen(viewModel, viewModel.chirpyUiState(null) { openPage(it) }) { openPage(it) }
    }
    entry<DocsRoutes.DocPage>(DocPageContentKey) { route ->
        val viewModel = remember { GlobalContext.get().get<DocsViewModel>() }
        // Keyed on the page id, so opening a different page loads it again.
        LaunchedEffect(route.pageId) { viewModel.loadPage(route.pageId) }
        // Back pops the top entry; removeLastOrNull does nothing on an empty stack.
        DocPageScreen(viewModel, route.pageId, viewModel.chirpyUiState(route.pageId) { openPage(it) }) { backStack.removeLastOrNull() }
    }
}

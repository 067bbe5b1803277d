/*
 * Composes the docs entries in NavHost, with their view model and assistant taken from the Koin
 * graph, and checks the back stack alongside what the screen shows. One test opens a page and asks
 * Chirpy, and one makes the model download fail. A third switches the default locale to see pages
 * come from the bundle, a saved translation or the original text.
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.feature.docs.navigation

import android.app.Application
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.galdevel.app.ai.GeminiNanoDocAssistant
import org.galdevel.app.ui.NavHost
import org.galdevel.app.ui.composeUiTest
import org.galdevel.core.navigation.DocsRoutes
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.DocsViewModel
import org.galdevel.feature.docs.translation.DocTranslationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The docs entries with their view model from the app's Koin graph, and its docs assistant (the model stand-in). */
@RunWith(RobolectricTestRunner::class)
class DocsScreensTest {
    @After fun stop() = stopKoin()

    private fun ComposeUiTest.waitFor(matcher: SemanticsMatcher) =
        waitUntil(timeoutMillis = 10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `a page opens from the docs, and Chirpy's sheet shows the answer streamed in with its page`() {
        val backStack = NavBackStack<NavKey>(DocsRoutes.Docs)
        composeUiTest({ NavHost(backStack) { docsEntries(backStack) } }) {
            waitFor(hasText("Messages and channels"))
            onNodeWithText("Messages and channels").performClick()
            assertEquals(DocsRoutes.DocPage("messages"), backStack.last())
            // The page body shows its markdown source, heading marker included.
            waitFor(hasText("# Messages and channels", substring = true))

            onNodeWithText("Ask Chirpy").performClick()
            // The input is enabled only once the assistant is ready, so typing waits for that.
            waitFor(hasText("Ask about the docs") and isEnabled())
            onNodeWithText("Ask about the docs").performTextInput("How do I react to a message with an emoji?")
            onNodeWithText("Send").performClick()
            waitFor(hasText("Chirpy: ", substring = true) and hasText("Long-press a message to react with an emoji.", substring = true))
            onNodeWithText("You: How do I react to a message with an emoji?").assertExists()
            // The progress line is gone, so streaming had ended by the time the answer showed.
            onNodeWithText("Chirpy is answering…").assertDoesNotExist()

            // Only one node carries this text now. Clicking it closes the sheet without changing
            // the back stack.
            onNodeWithText("Messages and channels").performClick()
            assertEquals(listOf(DocsRoutes.Docs, DocsRoutes.DocPage("messages")), backStack.toList())
            onNodeWithText("Chirpy").assertDoesNotExist()
        }
    }

    @Test
    fun `after a failed model download Chirpy tells why and takes no question`() {
        (GlobalContext.get().get<AIDocAssistant>() as GeminiNanoDocAssistant).onDeviceModel.onDevice.downloadFailure = "no room"
        val backStack = NavBackStack<NavKey>(DocsRoutes.DocPage("messages"))
        composeUiTest({ NavHost(backStack) { docsEntries(backStack) } }) {
            onNodeWithText("Ask Chirpy").performClick()
            waitFor(hasText("Download failed"))
            onNodeWithText("Ask about the docs").assertIsNotEnabled()
        }
    }

    @Test
    fun `a page opens in the device's language, as the bundle's page in it, else translated once, else as it is`() {
        val model = GlobalContext.get().get<DocTranslationService>().onDeviceModel
        val translation = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "doc_translations/fr/getting-started.md")
        val backStack = NavBackStack<NavKey>(DocsRoutes.Docs)
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.FRENCH)
            composeUiTest({ NavHost(backStack) { docsEntries(backStack) } }) {
                fun open(pageId: String) {
                    // Pops the current page, if there is one, and lets the composition settle
                    // before pushing the next, so only one page ever sits on top of Docs.
                    if (backStack.size > 1) backStack.removeLast()
                    waitForIdle()
                    backStack.add(DocsRoutes.DocPage(pageId))
                }
                open("getting-started")
                // Opening the page in French writes a translation file, whose text then becomes
                // the shown page.
                waitUntil(timeoutMillis = 10_000) { translation.exists() }
                waitFor(hasText(translation.readText()))

                model.failures += "BUSY"
                open("messages")
                waitFor(hasText("# Messages and channels", substring = true))
                model.failures += "BUSY"
                open("getting-started")
                waitFor(hasText(translation.readText()))
                // Two BUSY failures were queued and one is left. The messages page used one up and
                // fell back to its original text, while getting-started was served from its saved
                // file without calling the model.
                assertEquals(listOf("BUSY"), model.failures.toList())

                Locale.setDefault(Locale.GERMAN)
                // The locale is read at each open, so the same page now comes up with a German
                // heading.
                open("getting-started")
                waitFor(hasText("# Erste Schritte", substring = true))
            }
            val viewModel = GlobalContext.get().get<DocsViewModel>()
            runBlocking { viewModel.loadPage("no-such-page") }
            // An unknown page id is kept with a null value rather than dropped.
            assertEquals(mapOf("no-such-page" to null), viewModel.loadedPages.toMap())
        } finally {
            // Locale's default is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale)
        }
    }
}

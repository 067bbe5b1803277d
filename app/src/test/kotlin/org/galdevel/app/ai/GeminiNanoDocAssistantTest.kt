/*
 * Tests the documentation assistant that the app's Koin graph supplies, under Robolectric:
 * streamed partial results, the prompt for short questions, retry and error mapping, model
 * download status, and page ranking and context building. The assistant is read from the global
 * Koin context when the test class is built, and Koin is stopped after each test, so every test
 * gets a freshly started graph. The on-device model is steered by adding entries to its failures
 * list and by setting its download failure before asking.
 */
package org.galdevel.app.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.DocPage
import org.galdevel.feature.docs.model.DocsAiError
import org.galdevel.feature.docs.model.ModelReadiness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeminiNanoDocAssistantTest {
    /** The assistant that the app's Koin graph hands out. */
    private val assistant = GlobalContext.get().get<AIDocAssistant>() as GeminiNanoDocAssistant

    @After fun stop() = stopKoin()

    /**
     * Collects the whole stream in a blocking call, so each test sees every emitted result in
     * order.
     */
    private fun ask(question: String, pageId: String? = null) = runBlocking { assistant.answerStream(question, pageId).toList() }

    /**
     * Returns the results with the elapsed wall time in milliseconds: the nanoTime difference
     * divided by 1,000,000.
     */
    private fun timed(block: () -> List<AIDocAssistantResult>): Pair<List<AIDocAssistantResult>, Long> {
        val start = System.nanoTime()
        return block() to (System.nanoTime() - start) / 1_000_000
    }

    @Test
    fun `a long question with a page open streams partials, then the answer from the ranked pages as sources`() {
        val question = "How do I connect my radio over Bluetooth or a USB cable, and which settings come first?"
        // Passing the page id nodes makes that page the first source.
        val results = ask(question, "nodes")
        val success = results.last() as AIDocAssistantResult.Success
        assertTrue(results.dropLast(1).isNotEmpty() && results.dropLast(1).all { it is AIDocAssistantResult.Partial })
        assertTrue(success.text, success.text.contains("reached over Bluetooth, over a USB cable"))
        assertEquals("nodes", success.loadedPages.first().id)
        assertTrue(success.loadedPages.any { it.id == "getting-started" })
        // Afterwards the history must hold exactly these two questions, in the order asked.
        val later = listOf("Which filters hide nodes heard through MQTT?", "When is a message delivered?")
        later.forEach { ask(it, "messages") }
        assertEquals(later, assistant.history.map { it.first })
    }

    @Test
    fun `a short first question gets the lightweight prompt, without sources or history`() {
        val success = ask("What is Chirpy?").last() as AIDocAssistantResult.Success
        assertTrue(success.text, success.text.startsWith("You are Chirpy, the Galdevel"))
        assertEquals(emptyList<DocPage>(), success.loadedPages)
        assertTrue(assistant.history.isEmpty())
    }

    @Test
    fun `BUSY is retried with backoff, while BUSY four times or another failure gives an Error with fallback pages`() {
        val question = "How do I connect my radio over Bluetooth?"
        val model = assistant.onDeviceModel
        // Two BUSY failures are retried and end in Success; the backoff waits add up to at least
        // 1.5 seconds.
        model.failures += listOf("BUSY", "BUSY")
        val (retried, retryMs) = timed { ask(question) }
        assertTrue(retried.last() is AIDocAssistantResult.Success)
        assertTrue(retryMs >= 1500)

        // Four BUSY in a row use up the retries and give a single Error with no partials, after at
        // least 3.5 seconds of waiting.
        model.failures += List(4) { "BUSY" }
        val (busy, busyMs) = timed { ask(question) }
        val error = busy.single() as AIDocAssistantResult.Error
        assertEquals(DocsAiError.Busy, error.error)
        assertEquals("getting-started", error.fallbackSources.first().id)
        assertTrue(busyMs >= 3500)

        // A failure text containing UNAVAILABLE maps to ModelUnavailable and any other text to
        // Unknown; the Unknown error carries the same fallback pages as the busy case.
        model.failures += listOf("Model UNAVAILABLE", "boom")
        assertEquals(DocsAiError.ModelUnavailable, (ask(question).single() as AIDocAssistantResult.Error).error)
        assertEquals(AIDocAssistantResult.Error(DocsAiError.Unknown, error.fallbackSources), ask(question).single())
    }

    @Test
    fun `preparing the model reports the download, then Available, and a failed download leaves it Unavailable`() = runBlocking {
        val states = mutableListOf<ModelReadiness>()
        // Collects on the Unconfined dispatcher so each status is recorded as it is emitted during
        // prepareModel.
        val watch = launch(Dispatchers.Unconfined) { assistant.modelStatus.toList(states) }
        assertTrue(assistant.prepareModel())
        val downloading = states.filterIsInstance<ModelReadiness.Downloading>()
        // The download is reported starting at 0 bytes and ending with bytes downloaded equal to
        // the total.
        assertEquals(0L, downloading.first().bytesDownloaded)
        assertEquals(downloading.last().totalBytes, downloading.last().bytesDownloaded)
        assertEquals(ModelReadiness.Available, states.last())

        // Setting downloadFailure makes the next download fail.
        assistant.onDeviceModel.onDevice.downloadFailure = "no room"
        assertFalse(assistant.prepareModel())
        assertEquals(ModelReadiness.Unavailable("Download failed"), assistant.modelStatus.value)
        // Collecting modelStatus does not end on its own, so it is cancelled to let runBlocking
        // return.
        watch.cancel()
    }

    @Test
    fun `pages rank by query terms, titles first, and the context starts with the open page within its budget`() {
        val (radio, body, none) = listOf("Radio", "Body", "None").map { DocPage(it.lowercase(), it) }
        // radio scores 3 from its title with empty text, body scores 2 from two mentions in its
        // text, and none, matching nothing, is left out of the ranking.
        val ranked = assistant.rankPagesByRelevance(setOf("radio"), listOf(none, body, radio),
            mapOf(radio to "", body to "radio, radio", none to "nothing"))
        assertEquals(listOf(radio to 3, body to 2), ranked)

        val filler = "word ".repeat(600).trim()
        val markdown = mapOf(
            none to listOf("no term", filler, "radio here", filler, filler).joinToString("\n\n"),
            body to "radio again\n\nnothing",
        )
        // none is the open page, body comes from the ranking, and the budget is 9000 characters.
        val context = assistant.buildContext("none", setOf("radio"), listOf(body to 1), markdown, 9000)
        assertEquals(listOf("none", "body"), context.usedPageIds)
        // The open page's matching paragraph comes first, then the others in order. Each filler is
        // 2999 characters, so two of them bring this part to 6029; with body's 19 that makes 6048,
        // and a third filler would pass 9000, so it is dropped. Body keeps only its radio again
        // paragraph here.
        assertEquals("## None\nradio here\n\nno term\n\n$filler\n\n$filler", context.parts[0])
        assertEquals("## Body\nradio again", context.parts[1])
        assertEquals(context.parts.sumOf { it.length }, context.totalChars)
        assertTrue(context.totalChars <= 9000)
    }
}

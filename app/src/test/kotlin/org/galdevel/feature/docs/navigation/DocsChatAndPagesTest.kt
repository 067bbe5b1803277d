/*
 * Drives the docs assistant from the Koin graph through ChirpySubmitCollector into a fresh
 * ChirpySessionHolder, once with an answer and once with a queued model failure. submit seeds the
 * session with the question and an empty assistant reply marked as streaming, then collects the
 * answer stream. It checks that the reply was filled in place and that streaming ended.
 */
package org.galdevel.feature.docs.navigation

import kotlinx.coroutines.runBlocking
import org.galdevel.app.ai.GeminiNanoDocAssistant
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.ai.ChirpySessionHolder
import org.galdevel.feature.docs.model.AIDocAssistantSessionState
import org.galdevel.feature.docs.model.ChirpyMessage
import org.galdevel.feature.docs.model.ChirpyRole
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
class DocsChatAndPagesTest {
    private val koin get() = GlobalContext.get()

    /**
     * GlobalContext is process-wide, so it is stopped to let the next test's application start its
     * own graph.
     */
    @After fun stop() = stopKoin()

    @Test
    fun `the chat's tracked assistant message takes the collected results, and streaming ends`() {
        val assistant = koin.get<AIDocAssistant>()
        val holder = ChirpySessionHolder()
        fun submit(question: String): ChirpyMessage {
            val reply = ChirpyMessage(ChirpyRole.Assistant, "")
            holder.sessionState = AIDocAssistantSessionState(listOf(ChirpyMessage(ChirpyRole.User, question), reply), isStreaming = true)
            // The collector updates the message whose id is reply.id. "messages" comes back below
            // as the first source's id.
            runBlocking { assistant.answerStream(question, "messages").collect(ChirpySubmitCollector(holder, reply.id)) }
            assertFalse(holder.sessionState.isStreaming)
            assertEquals(question, holder.sessionState.messages.first().text)
            return holder.sessionState.messages.last().also { assertEquals(reply.id, it.id) }
        }

        val answer = submit("How do I react to a message with an emoji?")
        assertEquals(ChirpyRole.Assistant, answer.role)
        assertTrue(answer.text, answer.text.contains("Long-press a message to react with an emoji."))
        assertEquals("messages", answer.sources.first().id)

        (assistant as GeminiNanoDocAssistant).onDeviceModel.failures += "boom"
        val error = submit("How do I react to a message with an emoji?")
        assertEquals(ChirpyRole.Error, error.role)
        assertTrue(error.text, error.text.startsWith("Something went wrong"))
        assertEquals("messages", error.sources.first().id)
    }
}

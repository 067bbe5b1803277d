package org.galdevel.feature.docs.navigation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.galdevel.app.ai.GeminiNanoDocAssistant
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.ai.ChirpySessionHolder
import org.galdevel.feature.docs.data.DefaultDocBundleLoader
import org.galdevel.feature.docs.data.DocBundleLoader
import org.galdevel.feature.docs.model.AIDocAssistantSessionState
import org.galdevel.feature.docs.model.ChirpyMessage
import org.galdevel.feature.docs.model.ChirpyRole
import org.galdevel.feature.docs.translation.DocTranslationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocsChatAndPagesTest {
    private val koin get() = GlobalContext.get()

    @After fun stop() = stopKoin()

    @Test
    fun `the chat's tracked assistant message takes the collected results, and streaming ends`() {
        val assistant = koin.get<AIDocAssistant>()
        val holder = ChirpySessionHolder()
        fun submit(question: String): ChirpyMessage {
            val reply = ChirpyMessage(ChirpyRole.Assistant, "")
            holder.sessionState = AIDocAssistantSessionState(listOf(ChirpyMessage(ChirpyRole.User, question), reply), isStreaming = true)
            val replyId = Ref.ObjectRef<String>().apply { element = reply.id }
            runBlocking { assistant.answerStream(question, "messages").collect(ChirpySubmitCollector(holder, replyId)) }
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

    @Test
    fun `a docs page loads, in its localized form where there is one, and translated once per locale`() = runBlocking {
        val page = loadPage(koin.get<DocBundleLoader>(), "getting-started")!!
        assertTrue(page.markdown!!.startsWith("# Getting started"))
        assertNull(loadPage(koin.get<DocBundleLoader>(), "no-such-page"))

        val loader = koin.get<DefaultDocBundleLoader>()
        assertTrue(loadPageLocalized(loader, "getting-started", "de")!!.markdown!!.startsWith("# Erste Schritte"))
        assertEquals(page, loadPageLocalized(loader, "getting-started", "fr"))

        val service = koin.get<DocTranslationService>()
        val translated = translateLoadedPage(service, "getting-started", page, "fr")
        assertTrue(translated.isNotBlank())
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(translated, File(app.filesDir, "doc_translations/fr/getting-started.md").readText())
        service.onDeviceModel.failures += "BUSY"
        assertEquals(translated, translateLoadedPage(service, "getting-started", page, "fr"))
    }
}

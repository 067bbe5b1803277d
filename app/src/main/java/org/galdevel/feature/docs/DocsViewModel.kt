/*
 * Holds the docs screens' state as Compose state. loadPages fills the page list. loadPage puts
 * each page into loadedPages and may later replace it with a translation. toggleChirpy and submit
 * run the chat, whose history lives in chirpy. Without an assistant the chat does nothing: submit
 * returns at once and modelStatus is a fixed Unavailable flow. Model preparation and answer
 * streaming run in viewModelScope.
 */
package org.galdevel.feature.docs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.ai.ChirpySessionHolder
import org.galdevel.feature.docs.data.DefaultDocBundleLoader
import org.galdevel.feature.docs.model.ChirpyMessage
import org.galdevel.feature.docs.model.ChirpyRole
import org.galdevel.feature.docs.model.DocPage
import org.galdevel.feature.docs.model.DocPageContent
import org.galdevel.feature.docs.model.ModelReadiness
import org.galdevel.feature.docs.navigation.ChirpySubmitCollector
import org.galdevel.feature.docs.navigation.loadPage
import org.galdevel.feature.docs.navigation.loadPageLocalized
import org.galdevel.feature.docs.navigation.translateLoadedPage
import org.galdevel.feature.docs.translation.DocTranslationService

/**
 * The docs screens' state: the bundle's pages, the pages opened (in the default locale's language: the bundle's page in
 * it, else the page translated where the app has a [translationService]), and the chat with Chirpy, the docs
 * assistant, where the app has one ([assistant]).
 */
class DocsViewModel(
    private val bundleLoader: DefaultDocBundleLoader,
    private val assistant: AIDocAssistant?,
    private val translationService: DocTranslationService?,
) : ViewModel() {
    /**
     * Empty until loadPages runs, and only this class assigns it.
     */
    var pages by mutableStateOf(emptyList<DocPage>())
        private set

    /** The pages loaded, by id; null for a page that the bundle lacks. */
    val loadedPages = mutableStateMapOf<String, DocPageContent?>()

    val chirpy = ChirpySessionHolder()

    val isSupported: Boolean get() = assistant != null

    /**
     * When there is no assistant this is a fixed flow, so the UI can observe a single status
     * either way.
     */
    val modelStatus: StateFlow<ModelReadiness> =
        assistant?.modelStatus ?: MutableStateFlow(ModelReadiness.Unavailable("No on-device model in this app"))

    var showChirpy by mutableStateOf(false)
        private set

    suspend fun loadPages() {
        pages = bundleLoader.load().pages
    }

    /** Loads the page [pageId] in the default locale's language; one that the bundle lacks in it shows untranslated until its translation is in. */
    suspend fun loadPage(pageId: String) {
        // Only the language part of the locale counts, so en-GB and en-US both read the bundle's
        // own pages.
        val language = Locale.getDefault().language
        val own = language == DefaultDocBundleLoader.LANGUAGE
        val localized = if (own) null else loadPageLocalized(bundleLoader, pageId, language)
        // Passing two arguments selects the imported loadPage, not this method.
        val page = localized ?: loadPage(bundleLoader, pageId)
        // The page is stored before any translation, so the screen shows the untranslated page in
        // the meantime.
        loadedPages[pageId] = page
        // Take a "de" locale with no page in that language: own and localized are both false, so a
        // listed page goes on to translation, while a missing page stays null.
        if (own || localized != null || page == null) return
        val service = translationService ?: return
        // Any failure is swallowed and the untranslated page stays in place. A success replaces
        // it.
        runCatching { translateLoadedPage(service, pageId, page, language) }.onSuccess { loadedPages[pageId] = DocPageContent(it) }
    }

    /** Opens or closes the chat; opening it while the model is unavailable prepares (downloads) the model. */
    fun toggleChirpy() {
        showChirpy = !showChirpy
        // Preparation happens only when the chat is being opened, the status is Unavailable and an
        // assistant exists.
        if (showChirpy && modelStatus.value is ModelReadiness.Unavailable) assistant?.let { viewModelScope.launch { it.prepareModel() } }
    }

    fun dismissChirpy() {
        showChirpy = false
    }

    fun setDraft(draft: String) {
        chirpy.sessionState = chirpy.sessionState.copy(draft = draft)
    }

    /**
     * Asks the draft, with [currentPageId] open: the question and an empty answer join the chat, and the answer
     * streams into that message.
     */
    fun submit(currentPageId: String?) {
        // Without an assistant the draft is left as it is.
        val assistant = assistant ?: return
        val state = chirpy.sessionState
        val question = state.draft.trim()
        // Blank drafts, and any submit while an answer streams, are ignored, so at most one answer
        // is in progress at a time.
        if (question.isEmpty() || state.isStreaming) return
        // The empty reply is made first so that its id can name the message the stream fills.
        val reply = ChirpyMessage(ChirpyRole.Assistant, "")
        // One assignment appends both messages, clears the draft and marks streaming, so observers
        // never see only part of the change.
        chirpy.sessionState =
            state.copy(messages = state.messages + ChirpyMessage(ChirpyRole.User, question) + reply, isStreaming = true, draft = "")
        viewModelScope.launch { assistant.answerStream(question, currentPageId).collect(ChirpySubmitCollector(chirpy, reply.id)) }
    }
}

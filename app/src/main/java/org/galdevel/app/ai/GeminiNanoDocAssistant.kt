/*
 * Answers docs questions with the device's own model and the bundled docs. prepareModel drives the
 * model download to its end through a collector that reports back in a shared flag. answerStream
 * runs emitAnswer on the IO dispatcher each time it is collected. Retrieval turns a question into
 * query terms, ranks pages by term hits, and packs the open page and the best paragraphs into a
 * character budget. buildPrompt then places the kept question-and-answer history after those docs.
 */
package org.galdevel.app.ai

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.firebase.ai.GenerativeModel
import com.google.firebase.ai.OnDeviceExtension
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.data.DocBundleLoader
import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.DocPage
import org.galdevel.feature.docs.model.ModelReadiness

/** The docs assistant on the device's own model (Gemini Nano), answering from the docs bundle. */
class GeminiNanoDocAssistant(
    private val context: Context,
    internal val bundleLoader: DocBundleLoader,
    private val dispatchers: CoroutineDispatchers,
) : AIDocAssistant {
    /** The last exchanges (question, answer), oldest first. */
    internal val history = mutableListOf<Pair<String, String>>()

    /**
     * Starts as Unavailable; writers in the module go through this mutable flow, while modelStatus
     * gives callers a read-only view of the same state.
     */
    internal val _modelStatus = MutableStateFlow<ModelReadiness>(ModelReadiness.Unavailable("Not downloaded"))
    override val modelStatus: StateFlow<ModelReadiness> = _modelStatus.asStateFlow()

    /**
     * The same model instance provides the onDevice extension that prepareModel downloads through.
     */
    internal val onDeviceModel = GenerativeModel()
    /**
     * The search engine holds a reference back to this assistant and calls its bundleLoader,
     * extractQueryTerms and rankPagesByRelevance, so both paths score pages the same way.
     */
    internal val searchEngine = DocSearchEngine(this)

    override suspend fun prepareModel(): Boolean {
        val extension = onDeviceModel.onDevice
        // The flag starts false and is read only after the download flow completes, so a flow that
        // ends without the collector setting it makes prepareModel return false.
        val downloadCompleted = Ref.BooleanRef()
        // collect suspends until the download flow ends, so prepareModel returns only after every
        // status has reached the collector; the LongRef is a mutable Long the collector keeps
        // across emissions.
        extension.download().collect(DownloadStatusCollector(Ref.LongRef(), this, extension, downloadCompleted))
        return downloadCompleted.element
    }

    /**
     * flowOn moves emitAnswer onto the IO dispatcher while the caller collects in its own context;
     * flow {} is cold, so each collection starts a fresh answer.
     */
    override fun answerStream(question: String, currentPageId: String?): Flow<AIDocAssistantResult> =
        flow { emitAnswer(question, currentPageId, this) }.flowOn(dispatchers.io)

    internal suspend fun warmUp(extension: OnDeviceExtension) {
        // The log line comes before the call, so it appears even when warmUp fails.
        Logger.i(tag = "ChirpyAI") { "Warming up the on-device model" }
        extension.warmUp()
    }

    internal fun extractQueryTerms(question: String): Set<String> =
        words(question).filter { it.length > 2 && it !in STOP_WORDS }.toSet()

    /** The pages that hold any of [queryTerms], best first: a hit in the title counts three times. */
    internal fun rankPagesByRelevance(
        queryTerms: Set<String>,
        pages: List<DocPage>,
        markdownByPage: Map<DocPage, String>,
    ): List<Pair<DocPage, Int>> =
        pages.map { it to 3 * score(it.title, queryTerms) + score(markdownByPage[it].orEmpty(), queryTerms) }
            .filter { it.second > 0 }
            .sortedWith(RankPagesByRelevanceComparator())

    /**
     * The open page, then the ranked pages, each as its title and its paragraphs, most relevant first,
     * within [budget] characters in all. Of the ranked pages only paragraphs that hold a query term count.
     */
    internal fun buildContext(
        currentPageId: String?,
        queryTerms: Set<String>,
        ranked: List<Pair<DocPage, Int>>,
        markdownByPage: Map<DocPage, String>,
        budget: Int,
    ): DocContext {
        // The open page is looked up among the map's keys, so a null id, or an id with no entry in
        // markdownByPage, adds no page.
        val current = markdownByPage.keys.find { it.id == currentPageId }
        val parts = mutableListOf<String>()
        val usedPageIds = mutableListOf<String>()
        var totalChars = 0
        // The open page goes first, and distinct drops it from the ranked list when it also ranks,
        // so no page appears twice.
        for (page in (listOfNotNull(current) + ranked.map { it.first }).distinct()) {
            val title = "## ${page.title}\n"
            // room can fall below three once the budget is nearly spent; then no paragraph can
            // fit, content comes back empty and the page is skipped.
            val room = budget - totalChars - title.length
            // keepAll is true only for the open page, so its paragraphs count even when they hold
            // no query term.
            val content = extractRelevantContent(markdownByPage[page].orEmpty(), queryTerms, room, page == current)
            // A page with nothing that fits is left out of parts and usedPageIds, but later,
            // smaller pages are still tried.
            if (content.isEmpty()) continue
            parts += title + content
            usedPageIds += page.id
            // extractRelevantContent reserved two characters per paragraph, including the last, so
            // each part's real length stays at least two under its room. For example, budget 100
            // with title "## Pair\n" (8 chars) gives room 92, and content of at most 90.
            totalChars += title.length + content.length
        }
        return DocContext(parts, totalChars, usedPageIds)
    }

    /**
     * Splits the markdown at blank lines, scores each paragraph by query-term hits and orders them
     * with ExtractRelevantContentComparator. It then keeps every paragraph that still fits,
     * counting two separator characters for each; an oversized paragraph is skipped and the next
     * one tried. With room 50 and paragraphs of 30, 25 and 10, it keeps 30 (size 32), skips 25 (59
     * > 50) and keeps 10 (size 44). Kept paragraphs follow the comparator's order, not the
     * document's.
     */
    private fun extractRelevantContent(markdown: String, queryTerms: Set<String>, room: Int, keepAll: Boolean): String {
        // The regex also treats lines holding only whitespace as breaks; trimming and dropping
        // empties removes stray blank edges.
        val scored = markdown.split(Regex("\\n\\s*\\n")).map { it.trim() }.filter { it.isNotEmpty() }
            .map { it to score(it, queryTerms) }
            .filter { keepAll || it.second > 0 }
            .sortedWith(ExtractRelevantContentComparator())
        val kept = mutableListOf<String>()
        var size = 0
        for ((paragraph, _) in scored) {
            if (size + paragraph.length + 2 > room) continue
            kept += paragraph
            size += paragraph.length + 2
        }
        return kept.joinToString("\n\n")
    }

    /**
     * Orders the prompt as instruction, docs parts, earlier exchanges oldest first, then the new
     * question with no answer line after it.
     */
    internal fun buildPrompt(question: String, parts: List<String>): String =
        buildString {
            append("You are Chirpy, the Galdevel assistant. Answer with the docs below.\n\n")
            parts.forEach { append(it).append("\n\n") }
            // The history is not counted against the docs budget, so each stored exchange
            // lengthens the prompt.
            history.forEach { (q, a) -> append("Q: $q\nA: $a\n\n") }
            append("Q: $question")
        }

    /** The model's text without the answer label that the prompt's earlier exchanges show it. */
    internal fun cleanResponse(text: String): String = text.trimStart().removePrefix("A:").trimStart()

    /**
     * Counts every occurrence, so a term repeated five times scores five; both sides are
     * lowercased, so case never matters.
     */
    private fun score(text: String, queryTerms: Set<String>) = words(text).count { it in queryTerms }

    /**
     * Runs of Unicode letters and digits after lowercasing; any other character splits words, so
     * "wi-fi" becomes wi and fi.
     */
    private fun words(text: String) = Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).map { it.value }

    /** The docs that a prompt carries: a part per page, their size, and the pages' ids. */
    internal class DocContext(val parts: List<String>, val totalChars: Int, val usedPageIds: List<String>)

    private companion object {
        /**
         * Compared after lowercasing, and only words longer than two characters reach this check,
         * so shorter words need no entry.
         */
        val STOP_WORDS = setOf("the", "and", "how", "what", "does", "can", "you", "for", "with", "this", "that", "are", "why", "when", "where", "which", "from", "about", "your", "have")
    }
}

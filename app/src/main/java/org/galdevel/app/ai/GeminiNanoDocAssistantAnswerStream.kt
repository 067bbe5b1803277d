/*
 * Answers a documentation question by streaming text from the on-device model into the given flow
 * collector. Short first questions with no page and no history get a bare persona prompt. Any
 * other question gets a prompt built from bundle pages ranked by relevance and trimmed to a
 * 9000-character budget. Inference is tried up to four times, waiting between tries on busy-type
 * failures. It ends with either a full Partial then a Success, or an Error that carries
 * search-based fallback sources.
 */
package org.galdevel.app.ai

import co.touchlab.kermit.Logger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.DocPage
import org.galdevel.feature.docs.model.DocsAiError

internal suspend fun GeminiNanoDocAssistant.emitAnswer(
    question: String,
    currentPageId: String?,
    collector: FlowCollector<AIDocAssistantResult>,
) {
    // Lightweight needs all three conditions. Because lightweight answers are never added to
    // history, once any full answer is stored, every later question takes the context path.
    val lightweight = question.length < 100 && currentPageId == null && history.isEmpty()

    val promptText: String
    val streamingSources: List<DocPage>

    if (lightweight) {
        promptText = "You are Chirpy, the Galdevel mesh networking assistant mascot. $question"
        streamingSources = emptyList()
        Logger.d(tag = "ChirpyAI") { "Lightweight prompt (no context): ${question.length} chars" }
    } else {
        val bundle = bundleLoader.load()
        val queryTerms = extractQueryTerms(question)

        // Each page's markdown is read once here and shared by ranking and context building; a
        // page that cannot be read counts as empty text.
        val markdownByPage = bundle.pages.associateWith { page ->
            bundleLoader.readPage(page.id)?.markdown.orEmpty()
        }

        val rankedPages = rankPagesByRelevance(queryTerms, bundle.pages, markdownByPage)
        Logger.d(tag = "ChirpyAI") {
            val topPages = rankedPages.take(5).map { "${it.first.id}(${it.second})" }
            "Ranked pages: $topPages"
        }

        val context =
            buildContext(
                currentPageId = currentPageId,
                queryTerms = queryTerms,
                ranked = rankedPages,
                markdownByPage = markdownByPage,
                budget = 9000,
            )
        Logger.d(tag = "ChirpyAI") {
            "Context: ${context.parts.size} pages, ${context.totalChars} chars " +
                "(budget 9000)"
        }

        promptText = buildPrompt(question, context.parts)
        // Sources follow the order of usedPageIds, and any id not found in the bundle is dropped.
        streamingSources = context.usedPageIds.mapNotNull { id -> bundle.pages.find { it.id == id } }
        Logger.d(tag = "ChirpyAI") { "Prompt: ${promptText.length} chars, history count: ${history.size}" }
    }

    // Retry loop with exponential backoff for transient BUSY errors
    repeat(4) { attempt ->
        if (attempt > 0) {
            // This gives waits of 500, 1000 and 2000 ms before attempts 2, 3 and 4; the first
            // attempt starts at once.
            val delayMs = 500L * (1L shl (attempt - 1))
            Logger.i(tag = "ChirpyAI") { "Retrying inference in ${delayMs}ms (attempt ${attempt + 1}/4)" }
            delay(delayMs)
        }

        try {
            // A new buffer for each attempt means a retried stream starts its text from scratch
            // rather than appending to a failed attempt's output.
            val accumulated = StringBuilder()

            onDeviceModel.generateContentStream(promptText)
                .collect(AnswerStreamCollector(accumulated, Ref.LongRef(), collector, this, streamingSources))

            // Emit the complete streamed text once more after the stream ends
            collector.emit(
                AIDocAssistantResult.Partial(
                    text = cleanResponse(accumulated.toString()),
                    loadedPages = streamingSources,
                    isOnDevice = true,
                ),
            )

            val cleanedResponse = cleanResponse(accumulated.toString().trimEnd())
            if (!lightweight) {
                // Both sides are cut to 600 characters, and removing the oldest entry keeps at
                // most two exchanges.
                history.add(question.take(600) to cleanedResponse.take(600))
                if (history.size > 2) history.removeAt(0)
            }

            collector.emit(
                AIDocAssistantResult.Success(
                    text = cleanedResponse,
                    loadedPages = streamingSources,
                    isOnDevice = true,
                ),
            )
            return
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the caller's coroutine is neither retried
            // nor reported as an error.
            if (e is CancellationException) throw e

            val isBusy =
                e.message?.contains("BUSY", ignoreCase = true) == true ||
                    e.message?.contains("BATTERY", ignoreCase = true) == true ||
                    e.message?.contains("BACKGROUND", ignoreCase = true) == true

            // The fourth attempt (index 3) is never retried, so a busy failure there is reported
            // as DocsAiError.Busy.
            if (isBusy && attempt < 3) {
                Logger.i(tag = "ChirpyAI") { "BUSY error, will retry (attempt ${attempt + 1})" }
                // continue to next iteration
            } else {
                Logger.w(tag = "ChirpyAI") { "On-device inference failed: ${e.message}" }
                val error =
                    when {
                        isBusy -> DocsAiError.Busy
                        e.message?.contains("UNAVAILABLE", ignoreCase = true) == true -> DocsAiError.ModelUnavailable
                        else -> DocsAiError.Unknown
                    }
                // Fallback sources come from the search engine with the same 9000-character budget
                // as the prompt context.
                val fallback = searchEngine.selectForCharBudget(question, 9000)
                collector.emit(
                    AIDocAssistantResult.Error(
                        error = error,
                        fallbackSources = fallback,
                    ),
                )
                return
            }
        }
    }
}

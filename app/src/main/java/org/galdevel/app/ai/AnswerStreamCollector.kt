package org.galdevel.app.ai

import co.touchlab.kermit.Logger

import com.google.firebase.ai.type.GenerateContentResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.DocPage

/**
 * Appends streamed chunks to the caller's shared buffer and forwards throttled partial results.
 * The caller reads the full text from [accumulatedText] once the stream ends; [lastEmitTime] is when the
 * last partial result went out.
 */
internal class AnswerStreamCollector(
    private val accumulatedText: StringBuilder,
    private val lastEmitTime: Ref.LongRef,
    private val collector: FlowCollector<AIDocAssistantResult>,
    private val assistant: GeminiNanoDocAssistant,
    private val contextPages: List<DocPage>,
) : FlowCollector<GenerateContentResponse> {
    override suspend fun emit(response: GenerateContentResponse) {
        response.text?.let { text ->
            if (text.isNotEmpty()) {
                accumulatedText.append(text)

                // Throttle: emit partial results at most once every 80ms
                val now = System.nanoTime()
                // Nanoseconds to milliseconds, e.g. 95_000_000 ns gives 95 ms, which passes the 80
                // ms check.
                val elapsed = (now - lastEmitTime.element) / 1_000_000
                // Chunks inside the window are still appended but not emitted, so the last Partial
                // may lag the buffer.
                if (elapsed >= 80) {
                    lastEmitTime.element = now
                    // Sends the whole cleaned text so far, not only the new chunk.
                    collector.emit(
                        AIDocAssistantResult.Partial(
                            assistant.cleanResponse(accumulatedText.toString()),
                            contextPages,
                            true,
                        ),
                    )
                }
            }
        }

        // Log token usage whenever the response reports it
        response.usageMetadata?.let { usage ->
            Logger.d(tag = "ChirpyAI") {
                "Tokens — prompt: ${usage.promptTokenCount}, " +
                    "response: ${usage.candidatesTokenCount}, " +
                    "total: ${usage.totalTokenCount}"
            }
        }
    }
}

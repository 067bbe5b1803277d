/*
 * Applies each streamed assistant result to the holder's session, always writing into the one
 * tracked message. Partial and Success pass their text and loaded pages straight through. Fallback
 * and Error are first converted by chirpyResultToMessage to get text and role. Every kind except
 * Partial then ends streaming.
 */
package org.galdevel.feature.docs.navigation

import kotlinx.coroutines.flow.FlowCollector
import org.galdevel.feature.docs.ai.ChirpySessionHolder
import org.galdevel.feature.docs.model.AIDocAssistantResult

/**
 * Every result updates the same tracked assistant message, [assistantMsgId].
 */
internal class ChirpySubmitCollector(private val holder: ChirpySessionHolder, private val assistantMsgId: String) : FlowCollector<AIDocAssistantResult> {
    override suspend fun emit(value: AIDocAssistantResult) {
        when (value) {
            is AIDocAssistantResult.Partial ->
                updateAssistant(assistantMsgId, holder, value.text, value.loadedPages)
            is AIDocAssistantResult.Success -> {
                updateAssistant(assistantMsgId, holder, value.text, value.loadedPages)
                // This runs after the final text is written, so isStreaming drops only once the
                // message holds its last content.
                holder.sessionState = holder.sessionState.copy(isStreaming = false)
            }
            is AIDocAssistantResult.Fallback -> {
                val msg = chirpyResultToMessage(value)
                // Fallback and Error use the text and role from chirpyResultToMessage, with
                // fallbackSources as sources.
                updateAssistant(assistantMsgId, holder, msg.text, value.fallbackSources, msg.role)
                holder.sessionState = holder.sessionState.copy(isStreaming = false)
            }
            is AIDocAssistantResult.Error -> {
                val msg = chirpyResultToMessage(value)
                updateAssistant(assistantMsgId, holder, msg.text, value.fallbackSources, msg.role)
                // This is the same end step as Fallback, so an error also clears isStreaming.
                holder.sessionState = holder.sessionState.copy(isStreaming = false)
            }
        }
    }
}

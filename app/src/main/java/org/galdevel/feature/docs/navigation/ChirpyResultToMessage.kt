/*
 * Maps an assistant result to the message that shows it. Partial and final answers keep their
 * text, and a fallback gets a fixed notice. An error becomes an Error-role message that names its
 * cause. Sources stay empty, so the caller must attach the result's pages.
 */
package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.ChirpyMessage
import org.galdevel.feature.docs.model.ChirpyRole
import org.galdevel.feature.docs.model.DocsAiError

/** The chat message (role and text) that shows [result]; its pages are the caller's to add. */
internal fun chirpyResultToMessage(result: AIDocAssistantResult): ChirpyMessage =
    when (result) {
        is AIDocAssistantResult.Partial -> ChirpyMessage(ChirpyRole.Assistant, result.text)
        is AIDocAssistantResult.Success -> ChirpyMessage(ChirpyRole.Assistant, result.text)
        is AIDocAssistantResult.Fallback -> ChirpyMessage(ChirpyRole.Assistant, "I couldn't answer that, but these pages may help.")
        is AIDocAssistantResult.Error -> {
            val why = when (result.error) {
                DocsAiError.Busy -> "The on-device model is busy. Try again in a moment."
                DocsAiError.ModelUnavailable -> "The on-device model isn't available on this device."
                DocsAiError.Unknown -> "Something went wrong while answering."
            }
            // Example: Busy gives "The on-device model is busy. Try again in a moment. These pages
            // may help."
            ChirpyMessage(ChirpyRole.Error, "$why These pages may help.")
        }
    }

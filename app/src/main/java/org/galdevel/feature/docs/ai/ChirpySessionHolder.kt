/*
 * Keeps the docs chat's state in one Compose state slot.
 */
package org.galdevel.feature.docs.ai

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.galdevel.feature.docs.model.AIDocAssistantSessionState

/** Keeps the chat with the docs assistant (observable state, for the Chirpy sheet). */
class ChirpySessionHolder {
    /**
     * Readers recompose on each assignment. DocsViewModel updates it by assigning copies.
     */
    var sessionState by mutableStateOf(AIDocAssistantSessionState())
}

package org.galdevel.feature.docs.ai

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.galdevel.feature.docs.model.AIDocAssistantResult
import org.galdevel.feature.docs.model.ModelReadiness

/** Answers questions about the docs with an on-device model. */
interface AIDocAssistant {
    /** Whether the model can answer yet. */
    val modelStatus: StateFlow<ModelReadiness>

    /** Downloads and warms up the model, updating [modelStatus]; true once it is available. */
    suspend fun prepareModel(): Boolean

    /** Answers [question], asked while [currentPageId] is open (null: none): partial results, then a final one. */
    fun answerStream(question: String, currentPageId: String?): Flow<AIDocAssistantResult>
}

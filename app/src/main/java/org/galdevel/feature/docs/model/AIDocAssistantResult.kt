package org.galdevel.feature.docs.model

/** What the docs assistant answers: streamed partial text, the final answer, or pages to read instead. */
sealed interface AIDocAssistantResult {
    /** The answer so far, built from [loadedPages]. */
    data class Partial(val text: String, val loadedPages: List<DocPage>, val isOnDevice: Boolean) : AIDocAssistantResult

    /** The whole answer, built from [loadedPages]. */
    data class Success(val text: String, val loadedPages: List<DocPage>, val isOnDevice: Boolean) : AIDocAssistantResult

    /** No answer, but pages that may hold one. */
    data class Fallback(val fallbackSources: List<DocPage>) : AIDocAssistantResult

    /** The model failed; [fallbackSources] are the pages that match the question best. */
    data class Error(val error: DocsAiError, val fallbackSources: List<DocPage>) : AIDocAssistantResult
}

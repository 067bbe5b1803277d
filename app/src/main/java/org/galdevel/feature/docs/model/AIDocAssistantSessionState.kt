package org.galdevel.feature.docs.model

/** The chat with the docs assistant: its messages, whether an answer is still streaming in, and the question being typed. */
data class AIDocAssistantSessionState(
    val messages: List<ChirpyMessage> = emptyList(),
    val isStreaming: Boolean = false,
    val draft: String = "",
)

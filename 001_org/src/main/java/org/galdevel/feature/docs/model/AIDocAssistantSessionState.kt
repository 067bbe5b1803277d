package org.galdevel.feature.docs.model

/** The chat with the docs assistant: its messages, and whether an answer is still streaming in. */
data class AIDocAssistantSessionState(
    val messages: List<ChirpyMessage> = emptyList(),
    val isStreaming: Boolean = false,
)

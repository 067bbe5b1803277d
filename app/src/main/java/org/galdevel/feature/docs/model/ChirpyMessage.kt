/*
 * Chat messages keep a role, text and source pages, plus a random UUID id by default that later
 * updates match on.
 */
package org.galdevel.feature.docs.model

import java.util.UUID

/** A message of the chat with the docs assistant, with the pages it was built from. */
data class ChirpyMessage(
    val role: ChirpyRole,
    val text: String,
    val sources: List<SourceRef> = emptyList(),
    val id: String = UUID.randomUUID().toString(),
)

enum class ChirpyRole {
    User,
    Assistant,
    Error,
}

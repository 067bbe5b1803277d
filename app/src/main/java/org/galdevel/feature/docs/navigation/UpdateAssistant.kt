/*
 * Replaces one chat message by id and turns the pages into source refs. The other messages, the
 * draft and the streaming flag are left as they were.
 */
package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.ai.ChirpySessionHolder
import org.galdevel.feature.docs.model.ChirpyRole
import org.galdevel.feature.docs.model.DocPage
import org.galdevel.feature.docs.model.SourceRef

/** Sets the text, sources and role of the chat's message [assistantMsgId]. */
internal fun updateAssistant(
    assistantMsgId: String,
    holder: ChirpySessionHolder,
    text: String,
    pages: List<DocPage>,
    role: ChirpyRole = ChirpyRole.Assistant,
) {
    val sources = pages.map { SourceRef(it.id, it.title) }
    val state = holder.sessionState
    holder.sessionState = state.copy(
        messages = state.messages.map {
            // If no message has that id, the list comes back unchanged.
            if (it.id == assistantMsgId) it.copy(role = role, text = text, sources = sources) else it
        },
    )
}

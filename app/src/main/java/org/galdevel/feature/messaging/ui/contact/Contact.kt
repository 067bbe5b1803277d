package org.galdevel.feature.messaging.ui.contact

/** A row of the contacts list: a conversation ([contactKey]) with a node or on a channel. */
data class Contact(
    val contactKey: String,
    val name: String,
    val lastMessageText: String?,
    val unreadCount: Int,
    val isMuted: Boolean,
)

/*
 * Shows the view model's contact list and recomposes for each new list from its StateFlow. Rows
 * without a text preview show a placeholder.
 */
package org.galdevel.feature.messaging.ui.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The contacts list: a row for each contact, with its last message, its unread count and whether it is muted. */
@Composable
fun ContactsScreen(viewModel: ContactsViewModel) {
    val contacts by viewModel.contactList.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        // Rows are keyed by contact key; the collector adds placeholder channel rows only for keys
        // missing from the map, so keys don't repeat.
        items(contacts, key = { it.contactKey }) { contact ->
            ListItem(
                headlineContent = { Text(contact.name) },
                supportingContent = { Text(contact.lastMessageText ?: "No messages") },
                trailingContent = {
                    Column(horizontalAlignment = Alignment.End) {
                        // A zero count shows nothing, so only unread conversations are flagged.
                        if (contact.unreadCount > 0) Text("${contact.unreadCount} unread")
                        // Contacts that aren't muted show no label.
                        if (contact.isMuted) Text("Muted")
                    }
                },
            )
        }
    }
}

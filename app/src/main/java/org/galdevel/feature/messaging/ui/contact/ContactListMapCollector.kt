/*
 * Turns contact maps into Contact rows and sends a whole new list for each map it receives. Names
 * come from channel settings or the view model's node lookup, and unread counts come from the view
 * model. Each emit therefore suspends on those lookups once per row.
 */
package org.galdevel.feature.messaging.ui.contact

import kotlinx.coroutines.flow.FlowCollector
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket
import org.galdevel.proto.ChannelSet
import org.galdevel.proto.PortNum

/**
 * Turns each map of contact keys to their newest packet into the contact rows that it sends [downstream]: those
 * contacts, then each channel of [channelSet] that has no messages yet. A conversation with a node is named after the
 * node other than [myId], one on a channel after the channel; [settings] (contact key to ContactSettings) tell which
 * are muted.
 */
class ContactListMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val myId: String,
    private val viewModel: ContactsViewModel,
    private val channelSet: ChannelSet,
    private val settings: Map<*, *>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // value must be a Map<String, Packet>; anything else throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val contacts = value as Map<String, Packet>
        val rows = contacts.map { (contactKey, packet) ->
            val data = packet.data
            // A broadcast gives null, which marks a channel conversation; otherwise the peer is
            // whichever end isn't myId.
            val userId = when {
                data.to == DataPacket.ID_BROADCAST -> null
                data.from == myId -> data.to
                else -> data.from
            }
            contact(contactKey, data.channel, userId, packet)
        }
        // Channel keys are the index followed by ID_BROADCAST. Example: with three channels and
        // only channel 1's key in the map, rows for channels 0 and 2 are added with no text.
        val silentChannels = channelSet.settings.indices
            .filter { "$it${DataPacket.ID_BROADCAST}" !in contacts }
            .map { contact("$it${DataPacket.ID_BROADCAST}", it, null, null) }
        downstream.emit(rows + silentChannels)
    }

    private suspend fun contact(contactKey: String, channel: Int, userId: String?, packet: Packet?): Contact {
        val name = if (userId == null) {
            // A missing or empty name falls back to, for example, "Channel 2" for channel 2.
            channelSet.settings.getOrNull(channel)?.name?.ifEmpty { null } ?: "Channel $channel"
        } else {
            // If the node isn't found or has no long name, the raw user id is shown.
            viewModel.getNode(userId)?.longName ?: userId
        }
        // Only text-message packets give a preview; other ports and placeholder rows leave it
        // null.
        val text = packet?.takeIf { it.port_num == PortNum.TEXT_MESSAGE_APP.value }?.data?.bytes?.decodeToString()
        // With no settings muteUntil is 0, so the contact isn't muted; it counts as muted only
        // while muteUntil is later than now.
        val muteUntil = (settings[contactKey] as ContactSettings?)?.muteUntil ?: 0
        return Contact(contactKey, name, text, viewModel.getUnreadCount(contactKey), muteUntil > System.currentTimeMillis())
    }
}

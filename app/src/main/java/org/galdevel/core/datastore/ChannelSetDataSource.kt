/*
 * Exposes the stored channel list as a Flow and writes one channel's settings into it.
 */
package org.galdevel.core.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSet

/** The radio's channels, in a DataStore. */
class ChannelSetDataSource(private val dataStore: DataStore<ChannelSet>) {
    val channelSetFlow: Flow<ChannelSet> = dataStore.data

    /** Puts [channel]'s settings at its index, or after the last one when the table is shorter. */
    suspend fun updateChannelSettings(channel: Channel) {
        // A channel with null settings changes nothing.
        val settings = channel.settings ?: return
        dataStore.updateData { channelSet ->
            val all = channelSet.settings.toMutableList()
            // With three stored entries, index 1 replaces the second, while index 5 is appended as
            // the fourth.
            if (channel.index < all.size) all[channel.index] = settings else all += settings
            channelSet.copy(settings = all)
        }
    }
}

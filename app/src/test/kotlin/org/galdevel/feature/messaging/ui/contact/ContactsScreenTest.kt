/*
 * Fills the app's database through its repositories and packet DAO, then composes ContactsScreen
 * with the ContactsViewModel from Koin. It checks both the view model's contact list and the rows
 * shown. The fixture has two direct conversations, a broadcast on the first channel, a second
 * channel with no messages, one muted contact and two unread messages.
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.feature.messaging.ui.contact

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.galdevel.app.ui.composeUiTest
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSettings
import org.galdevel.proto.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactsScreenTest {
    private val koin get() = GlobalContext.get()

    @After fun stop() = stopKoin()

    /**
     * Builds a stored text packet whose time also serves as its received time, and that time sets
     * the contacts' order.
     */
    private fun text(contact: String, from: String, to: String, time: Long, read: Boolean, message: String) =
        Packet(port_num = 1, contact_key = contact, received_time = time, read = read,
            data = DataPacket(to = to, bytes = message.encodeToByteArray(), dataType = 1, from = from, time = time))

    @Test
    fun `the stored contacts and a channel without messages are rows with their names, unread counts and mute`() {
        // Matches MyNodeEntity(0x11) below in the "!%08x" form, just as 0x22 becomes "!00000022".
        val me = "!00000011"
        runBlocking {
            val nodes = listOf(0x22 to "Hill", 0x33 to "River").map { (num, name) ->
                NodeEntity(num, user = User(id = "!%08x".format(num), long_name = name), longName = name)
            }
            koin.get<NodeRepository>().installConfig(MyNodeEntity(0x11), nodes)
            // Channel indexes 0 and 1 show up as the "0^all" and "1^all" keys expected below.
            listOf("Main", "Ops").forEachIndexed { index, name ->
                koin.get<RadioConfigRepository>().updateChannelSettings(Channel(index = index, settings = ChannelSettings(name = name)))
            }
            val dao = koin.get<DatabaseProvider>().currentDb.packetDao()
            dao.insert(text("0!00000022", "!00000022", me, 1, false, "Up the hill"))
            dao.insert(text("0!00000022", "!00000022", me, 2, false, "Anyone there?"))
            dao.insert(text("0!00000033", me, "!00000033", 3, true, "By the river"))
            dao.insert(text("0^all", "!00000033", DataPacket.ID_BROADCAST, 4, true, "Hello all"))
            dao.upsertContactSettings(listOf(ContactSettings("0!00000033", muteUntil = Long.MAX_VALUE)))
        }
        val viewModel = koin.get<ContactsViewModel>()
        composeUiTest({ ContactsScreen(viewModel) }) {
            // The Ops channel, which has no messages, is polled for as the sign that the list has
            // loaded.
            waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Ops").fetchSemanticsNodes().isNotEmpty() }
            // The newest message comes first, at times 4, 3 and 2, and the channel with no
            // messages comes last. Hill counts its 2 unread incoming texts, River's read text sent
            // by this node counts none, and River alone is muted.
            assertEquals(
                listOf(
                    Contact("0^all", "Main", "Hello all", 0, false),
                    Contact("0!00000033", "River", "By the river", 0, true),
                    Contact("0!00000022", "Hill", "Anyone there?", 2, false),
                    Contact("1^all", "Ops", null, 0, false),
                ),
                viewModel.contactList.value,
            )
            onNodeWithText("2 unread").assertExists()
            onNodeWithText("Muted").assertExists()
            onNodeWithText("No messages").assertExists()
        }
    }
}

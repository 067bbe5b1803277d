/*
 * Renders a fixed list of app screens to PNG files. main stores the output directory in a system
 * property and runs ScreenRenderer through JUnitCore, so the Robolectric runner starts the app and
 * its Koin graph. For each Screen, the test runs the suspend load, which seeds repositories or the
 * database and waits for the view model's state, and then passes the returned composable to
 * renderPng. EmojiPickerHost and ResourcesShown are composables that two of the screens draw.
 */
package org.galdevel.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.database.entity.ContactSettings
import org.galdevel.core.database.entity.MyNodeEntity
import org.galdevel.core.database.entity.NodeEntity
import org.galdevel.core.database.entity.Packet
import org.galdevel.core.model.DataPacket
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.resources.Res
import org.galdevel.core.resources.delete_messages
import org.galdevel.core.resources.ic_wifi
import org.galdevel.core.resources.img_qrcode
import org.galdevel.core.resources.log_retention_days_quantity
import org.galdevel.core.resources.log_retention_hours
import org.galdevel.core.resources.plurals_hours
import org.galdevel.core.resources.plurals_minutes
import org.galdevel.core.resources.plurals_seconds
import org.galdevel.core.resources.relays
import org.galdevel.core.resources.search_emoji
import org.galdevel.core.resources.traceroute_hops
import org.galdevel.core.ui.emoji.EmojiCategory
import org.galdevel.core.ui.emoji.EmojiPickerContent
import org.galdevel.core.ui.emoji.loadEmojiCategories
import org.galdevel.feature.wifiprovision.WifiProvisionViewModel
import org.galdevel.feature.wifiprovision.ui.WifiProvisionScreen
import org.galdevel.feature.docs.DocsViewModel
import org.galdevel.feature.docs.ui.DocPageScreen
import org.galdevel.feature.docs.ui.chirpyUiState
import org.galdevel.feature.messaging.ui.contact.ContactsScreen
import org.galdevel.feature.messaging.ui.contact.ContactsViewModel
import org.galdevel.feature.node.NodeDetailViewModel
import org.galdevel.feature.node.ui.NodeDetailScreen
import org.galdevel.proto.Channel
import org.galdevel.proto.ChannelSettings
import org.galdevel.proto.User
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/** A screen of the render: its PNG's name, and [load] loads its state and gives the content to draw. */
class Screen(val name: String, val load: suspend () -> @Composable () -> Unit)

/** The screens the render writes. */
val screens: List<Screen> = listOf(
    Screen("resources") { { ResourcesShown() } },
    Screen("emoji_picker") {
        // Categories are loaded by a suspend call before drawing, so the picker starts with them
        // already built.
        val categories = loadEmojiCategories()
        // Two recent emoji; the first is also passed as selected.
        val recent = listOf("\ud83d\ude02", "\u2764\ufe0f")
        ({ EmojiPickerHost(categories, recentEmojis = recent, selectedEmojis = setOf(recent[0])) {} })
    },
    Screen("wifi_provision") {
        val viewModel = GlobalContext.get().get<WifiProvisionViewModel>()
        // Starts the scan; the next line waits for the first state with at least one network, so
        // the PNG never shows an empty list.
        viewModel.scanNetworks()
        viewModel.uiState.first { it.networks.isNotEmpty() }
        ({ WifiProvisionScreen(viewModel) })
    },
    Screen("node_detail") {
        val koin = GlobalContext.get()
        // Two nodes, 0x22 and 0x33, whose short names are the first two letters of their long
        // names: "Hi" and "Ri".
        val nodes = listOf(0x22 to "Hill", 0x33 to "River").map { (num, name) -> NodeEntity(num, longName = name, shortName = name.take(2)) }
        // Installs 0x22 as this device's own node, so the detail screen shows 0x33 as another
        // node.
        koin.get<NodeRepository>().installConfig(MyNodeEntity(0x22), nodes)
        // The node number reaches the view model as a Koin parameter.
        val viewModel = koin.get<NodeDetailViewModel> { parametersOf(0x33) }
        // Waits until the view model has found node 0x33 before drawing.
        viewModel.node.first { it != null }
        ({ NodeDetailScreen(viewModel) {} })
    },
    Screen("docs_page") {
        val viewModel = GlobalContext.get().get<DocsViewModel>()
        // Starts loading the page before the content is built; the same page id goes to both the
        // screen and its UI state.
        viewModel.loadPage("getting-started")
        ({ DocPageScreen(viewModel, "getting-started", viewModel.chirpyUiState("getting-started") {}) {} })
    },
    Screen("contacts") {
        val koin = GlobalContext.get()
        // My node is 0x11; node 0x22 has user id "!00000022", the sender of the message below.
        koin.get<NodeRepository>().installConfig(MyNodeEntity(0x11), listOf(NodeEntity(0x22, User(id = "!00000022"), longName = "Hill")))
        koin.get<RadioConfigRepository>().updateChannelSettings(Channel(index = 0, settings = ChannelSettings(name = "Main")))
        val dao = koin.get<DatabaseProvider>().currentDb.packetDao()
        // One unread message from node 0x22 to 0x11, under the contact key that the contact
        // settings below also use.
        dao.insert(Packet(port_num = 1, contact_key = "0!00000022", received_time = 1, read = false,
            data = DataPacket(to = "!00000011", bytes = "Up the hill".encodeToByteArray(), dataType = 1, from = "!00000022")))
        // Long.MAX_VALUE as the mute end keeps the contact muted at any clock time.
        dao.upsertContactSettings(listOf(ContactSettings("0!00000022", muteUntil = Long.MAX_VALUE)))
        val viewModel = koin.get<ContactsViewModel>()
        // Waits until the list holds two contacts, so the rows written above have reached it
        // before the PNG is drawn.
        viewModel.contactList.first { it.size == 2 }
        ({ ContactsScreen(viewModel) })
    },
)

/**
 * The UI start: renders each of [screens] to <dir>/<name>.png, dir being the first argument, in the app under
 * Robolectric, its host, so that the screens' state holders come from the app's Koin graph.
 * mvn -q process-test-classes -Prender
 */
fun main(args: Array<String>) {
    // The directory goes through a system property because JUnitCore runs the test class without
    // arguments; it defaults to target/screens.
    System.setProperty(SCREENS_DIR, args.getOrElse(0) { "target/screens" })
    val result = JUnitCore.runClasses(ScreenRenderer::class.java)
    // Prints every failure's stack trace, then exits with 1 if anything failed, so a build step
    // calling main fails as well.
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Key that main sets and ScreenRenderer reads.
 */
private const val SCREENS_DIR = "galdevel.screens.dir"

/** Renders the [screens] under Robolectric (named so that surefire leaves it out). */
@RunWith(RobolectricTestRunner::class)
class ScreenRenderer {
    @Test
    fun render() {
        // mkdirs creates the directory and any missing parents, and does nothing if they already
        // exist.
        val dir = File(System.getProperty(SCREENS_DIR)).apply { mkdirs() }
        for (screen in screens) {
            val file = File(dir, "${screen.name}.png")
            // Each screen's state is fully loaded, blocking, before its 480 by 720 pixel image is
            // drawn. A load that throws fails the test and skips the remaining screens.
            renderPng(file, 480, 720, runBlocking { screen.load() })
            println("Rendered $file")
        }
    }
}

/** The emoji picker with its state: the query, the category and the skin tone. */
@Composable
fun EmojiPickerHost(
    categories: List<EmojiCategory>,
    recentEmojis: List<String> = emptyList(),
    selectedEmojis: Set<String> = emptySet(),
    onEmojiSelected: (String) -> Unit,
) {
    // The picker state lives here so the content can be drawn with working callbacks. It starts
    // with an empty query, the first category and skin tone 0.
    var query by remember { mutableStateOf("") }
    var category by remember { mutableIntStateOf(0) }
    var skinTone by remember { mutableIntStateOf(0) }
    // The flat list of every category's emojis is remembered per categories list, so it is rebuilt
    // only when that list changes.
    EmojiPickerContent(
        query, query, { query = it },
        category, { category = it },
        selectedEmojis, recentEmojis, categories, remember(categories) { categories.flatMap { it.emojis } },
        skinTone, { skinTone = it },
        onEmojiSelected,
    )
}

/** A drawable of each kind, a string and each plural at one and at two. */
@Composable
fun ResourcesShown() {
    Column(Modifier.padding(16.dp)) {
        Row {
            Image(painterResource(Res.drawable.ic_wifi), "ic_wifi", Modifier.size(48.dp))
            Image(painterResource(Res.drawable.img_qrcode), "img_qrcode", Modifier.size(48.dp))
        }
        Text(stringResource(Res.string.search_emoji))
        // Each plural is shown at quantity 1 and at quantity 2, with the quantity also as the
        // format argument, and the two are joined by " / ".
        listOf(
            Res.plurals.delete_messages, Res.plurals.log_retention_days_quantity, Res.plurals.log_retention_hours,
            Res.plurals.plurals_hours, Res.plurals.plurals_minutes, Res.plurals.plurals_seconds,
            Res.plurals.relays, Res.plurals.traceroute_hops,
        ).forEach { Text(pluralStringResource(it, 1, 1) + " / " + pluralStringResource(it, 2, 2)) }
    }
}

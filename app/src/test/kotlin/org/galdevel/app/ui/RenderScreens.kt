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
import org.galdevel.stubs.nymea.NymeaPeripheral
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import java.io.File

/** A screen of the render: its PNG's name, and [load] loads its state and gives the content to draw. */
class Screen(val name: String, val load: suspend () -> @Composable () -> Unit)

/** The screens the render writes. */
val screens: List<Screen> = listOf(
    Screen("resources") { { ResourcesShown() } },
    Screen("emoji_picker") {
        val categories = loadEmojiCategories()
        val recent = listOf("\ud83d\ude02", "\u2764\ufe0f")
        ({ EmojiPickerHost(categories, recentEmojis = recent, selectedEmojis = setOf(recent[0])) {} })
    },
    Screen("wifi_provision") {
        val viewModel = WifiProvisionViewModel(NymeaPeripheral())
        viewModel.scanNetworks()
        viewModel.uiState.first { it.networks.isNotEmpty() }
        ({ WifiProvisionScreen(viewModel) })
    },
)

/**
 * The UI start: renders each of [screens] to <dir>/<name>.png, dir being the first argument.
 * mvn -q process-test-classes -Prender
 */
fun main(args: Array<String>) {
    val dir = File(args.getOrElse(0) { "target/screens" }).apply { mkdirs() }
    for (screen in screens) {
        val file = File(dir, "${screen.name}.png")
        renderPng(file, 480, 720, runBlocking { screen.load() })
        println("Rendered $file")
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
    var query by remember { mutableStateOf("") }
    var category by remember { mutableIntStateOf(0) }
    var skinTone by remember { mutableIntStateOf(0) }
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
        listOf(
            Res.plurals.delete_messages, Res.plurals.log_retention_days_quantity, Res.plurals.log_retention_hours,
            Res.plurals.plurals_hours, Res.plurals.plurals_minutes, Res.plurals.plurals_seconds,
            Res.plurals.relays, Res.plurals.traceroute_hops,
        ).forEach { Text(pluralStringResource(it, 1, 1) + " / " + pluralStringResource(it, 2, 2)) }
    }
}

/*
 * Gives test and render code one frame for Compose content. ScreenHost wraps the content in a
 * Material theme and a full-size surface. renderPng draws it off screen into a PNG, composeUiTest
 * runs it as a Compose UI test, and NavHost shows navigation3 entries from a back stack in
 * list-detail scenes.
 */
package org.galdevel.app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.adaptive.navigation3.rememberListDetailSceneStrategy
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.Density
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import org.jetbrains.skia.EncodedImageFormat
import java.io.File

/**
 * The UI host: the app's Compose screens run on the Compose desktop target, headless
 * (java.awt.headless=true), drawn by Skiko with the machine's fonts. Every screen sits in [ScreenHost],
 * in the render and in the UI tests alike.
 */
@Composable
fun ScreenHost(content: @Composable () -> Unit) {
    MaterialTheme { Surface(Modifier.fillMaxSize(), content = content) }
}

/** Draws [content] in the [ScreenHost] into a PNG file. */
@OptIn(ExperimentalComposeUiApi::class)
fun renderPng(file: File, width: Int, height: Int, content: @Composable () -> Unit) {
    // At density 1.5, one dp is 1.5 pixels, so a 480 by 720 pixel image is laid out as 320 by 480
    // dp.
    val scene = ImageComposeScene(width, height, Density(1.5f)) { ScreenHost(content) }
    try {
        // The encoded PNG is asserted non-null, so a failed encode throws instead of writing a
        // file.
        file.writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    } finally {
        // Closing in finally releases the scene even when rendering or the write throws.
        scene.close()
    }
}

/** A Compose UI test of [content], set in the [ScreenHost]; [block] finds nodes and acts on them. */
@OptIn(ExperimentalTestApi::class)
fun composeUiTest(content: @Composable () -> Unit, block: ComposeUiTest.() -> Unit) = runComposeUiTest {
    // Content must be set before block runs, because block looks for nodes in it.
    setContent { ScreenHost(content) }
    block()
}

/** The app's navigation on [backStack]: navigation3's display in list-detail scenes, of the entries that [entries] adds. */
@Composable
fun NavHost(backStack: NavBackStack<NavKey>, entries: EntryProviderScope<NavKey>.() -> Unit) {
    NavDisplay(
        backStack,
        onBack = { backStack.removeLastOrNull() },
        sceneStrategies = listOf(rememberListDetailSceneStrategy()),
        entryProvider = entryProvider(builder = entries),
    )
}

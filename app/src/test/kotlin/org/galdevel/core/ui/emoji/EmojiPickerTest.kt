/*
 * Runs the emoji picker inside EmojiPickerHost on the categories loaded from the bundle, finding
 * tabs by content description and emojis, labels and the search field by text. Clicks and typed
 * queries go through the host, whose callback collects picked emojis. The last test calls
 * withSkinTone directly.
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.core.ui.emoji

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.galdevel.app.ui.EmojiPickerHost
import org.galdevel.app.ui.composeUiTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The picker on the bundled categories, with the state the picker's host keeps. */
class EmojiPickerTest {
    /**
     * Loaded on the test thread when the instance is built. JUnit builds one instance per test, so
     * each test loads the categories anew.
     */
    private val categories = runBlocking { loadEmojiCategories() }

    @Test
    fun `the bundled categories show as tabs and the first one's emojis in the grid`() {
        assertEquals(listOf("Smileys", "People", "Animals", "Weather", "Symbols"), categories.map { it.name })
        composeUiTest({ EmojiPickerHost(categories) {} }) {
            categories.forEach { onNodeWithContentDescription(it.name).assertExists() }
            // Besides its tab, the first category's name also shows as text.
            onNodeWithText("Smileys").assertExists()
            onNodeWithText("\ud83d\ude0e").assertExists()
        }
    }

    @Test
    fun `a query filters by keyword and one with no match shows no emoji found`() {
        composeUiTest({ EmojiPickerHost(categories) {} }) {
            onNodeWithText("Search emoji").performTextInput("dog")
            onNodeWithText("\ud83d\udc36").assertExists()
            onNodeWithText("\ud83d\ude0e").assertDoesNotExist()
            onNodeWithText("No emoji found").assertDoesNotExist()
            // The field now holds "dog" and is found by it. performTextInput adds "xyz" to that,
            // so the query "dogxyz" matches nothing.
            onNodeWithText("dog").performTextInput("xyz")
            onNodeWithText("\ud83d\udc36").assertDoesNotExist()
            onNodeWithText("No emoji found").assertExists()
        }
    }

    @Test
    fun `picking a skin tone, a category and an emoji calls back with the toned emoji`() {
        val picked = mutableListOf<String>()
        composeUiTest({ EmojiPickerHost(categories) { picked += it } }) {
            // The tone is picked first, so the next People emoji comes back toned.
            onNodeWithText("\u270c\ud83c\udffd").performClick()
            onNodeWithContentDescription("People").performClick()
            onNodeWithText("\ud83d\udc4d\ud83c\udffd").performClick()
            onNodeWithContentDescription("Animals").performClick()
            // An Animals emoji is called back exactly as shown, with no tone added.
            onNodeWithText("\ud83d\udc36").performClick()
        }
        assertEquals(listOf("\ud83d\udc4d\ud83c\udffd", "\ud83d\udc36"), picked)
    }

    @Test
    fun `clear empties the query`() {
        composeUiTest({ EmojiPickerHost(categories) {} }) {
            onNodeWithText("Search emoji").performTextInput("xyz")
            onNodeWithText("No emoji found").assertExists()
            onNodeWithContentDescription("Clear").performClick()
            // The placeholder is back, so the query is empty and the unfiltered first category
            // shows again.
            onNodeWithText("Search emoji").assertExists()
            onNodeWithText("\ud83d\ude0e").assertExists()
        }
    }

    @Test
    fun `a skin tone takes the place of the variation selector and leaves emojis without tones alone`() {
        assertEquals("\u270c\ud83c\udffb", Emoji("\u270c\ufe0f", supportsSkinTone = true).withSkinTone(1))
        // Built without supportsSkinTone, the same call returns the emoji unchanged.
        assertEquals("\ud83d\ude00", Emoji("\ud83d\ude00").withSkinTone(1))
    }
}

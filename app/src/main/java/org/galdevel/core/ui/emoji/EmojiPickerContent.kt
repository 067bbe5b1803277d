/*
 * Draws the emoji picker from state the caller holds. Every change (query text, tab, skin tone,
 * emoji tap) goes out through a callback, and nothing on screen changes until the caller passes
 * new values back. The grid shows either search results, or the recent emojis followed by the
 * selected category. withSkinTone turns each category or search emoji into the string that is both
 * shown and reported on tap. EmojiCell draws every tappable emoji, the skin tone samples included.
 */
package org.galdevel.core.ui.emoji

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The skin tone modifiers by index; 0 is the emoji's own colour. */
private val SKIN_TONES = listOf("", "\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff")

/**
 * The emoji picker without state: a search field over [allEmojis], the category tabs, the skin tone
 * row and a grid of emojis. A blank [searchQuery] shows the [recentEmojis] and the selected
 * category; any other shows the emojis whose keywords contain it. Emojis in [selectedEmojis] are
 * highlighted. [query] is the field's text and [searchQuery] the text the grid filters by, so a
 * caller may debounce between the two.
 */
@Composable
internal fun EmojiPickerContent(
    query: String,
    searchQuery: String,
    onQueryChange: (String) -> Unit,
    selectedCategory: Int,
    onCategorySelected: (Int) -> Unit,
    selectedEmojis: Set<String>,
    recentEmojis: List<String>,
    categories: List<EmojiCategory>,
    allEmojis: List<Emoji>,
    skinTone: Int,
    onSkinToneSelected: (Int) -> Unit,
    onEmojiSelected: (String) -> Unit,
) {
    // Highlighting compares the string actually shown, so a tinted emoji is highlighted only if
    // its tinted form is in selectedEmojis.
    val cell: @Composable (String) -> Unit = { EmojiCell(it, it in selectedEmojis, onEmojiSelected) }
    Column {
        // The clear button appears only while the field has text. It clears through onQueryChange,
        // the same way typing does, so updating searchQuery is left to the caller.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            placeholder = EmojiPickerSlots.searchPlaceholder,
            leadingIcon = EmojiPickerSlots.searchIcon,
            trailingIcon = if (query.isEmpty()) null else {
                { IconButton(onClick = { onQueryChange("") }, content = EmojiPickerSlots.clearIcon) }
            },
            singleLine = true,
        )
        // With no categories the tab row is left out entirely, and the empty divider slot keeps a
        // line from being drawn under the tabs.
        if (categories.isNotEmpty()) {
            PrimaryScrollableTabRow(selectedTabIndex = selectedCategory, divider = EmojiPickerSlots.emptyContent) {
                // Tabs show only the icon, so the category name goes into the content description
                // for screen readers.
                categories.forEachIndexed { index, category ->
                    Tab(
                        selected = index == selectedCategory,
                        onClick = { onCategorySelected(index) },
                        modifier = Modifier.semantics { contentDescription = category.name },
                        text = { Text(category.icon, fontSize = 20.sp) },
                    )
                }
            }
        }
        Row(Modifier.padding(horizontal = 8.dp)) {
            // There is one sample per entry of SKIN_TONES, each tinted with its own index, so
            // index 0 shows the untinted form. A tap reports the index, not a string.
            SKIN_TONES.indices.forEach { tone ->
                EmojiCell(Emoji("\u270c\ufe0f", supportsSkinTone = true).withSkinTone(tone), tone == skinTone) {
                    onSkinToneSelected(tone)
                }
            }
        }
        LazyVerticalGrid(columns = GridCells.Adaptive(44.dp), modifier = Modifier.padding(horizontal = 8.dp)) {
            // The query is trimmed first, so a query of only spaces counts as blank and shows the
            // recent and category view.
            val search = searchQuery.trim()
            if (search.isNotEmpty()) {
                // Matching is a case-insensitive substring test on any keyword, and results keep
                // allEmojis order. With the preview data, "SMI" matches only the emoji whose
                // keywords include "smile". An emoji with no keywords never matches.
                val found = allEmojis.filter { emoji -> emoji.keywords.any { it.contains(search, ignoreCase = true) } }
                // The message spans a full row. items then adds nothing for the empty list.
                if (found.isEmpty()) item(span = { GridItemSpan(maxLineSpan) }, content = EmojiPickerSlots.noEmojiFound)
                items(found) { cell(it.withSkinTone(skinTone)) }
            } else {
                if (recentEmojis.isNotEmpty()) {
                    header("Recent")
                    // Recent emojis are shown as stored and are not retinted with the current skin
                    // tone.
                    items(recentEmojis) { cell(it) }
                }
                // getOrNull means that an out-of-range selectedCategory, or an empty category
                // list, shows no category section instead of throwing.
                categories.getOrNull(selectedCategory)?.let { category ->
                    header(category.name)
                    items(category.emojis) { cell(it.withSkinTone(skinTone)) }
                }
            }
        }
    }
}

/**
 * The emoji in skin tone [tone] (an index into the tones, 0 for none): the modifier follows the
 * first code point and takes the place of a variation selector there. Emojis without skin tones stay
 * as they are.
 */
internal fun Emoji.withSkinTone(tone: Int): String {
    // Only tintable emojis with a nonzero tone go past this line. Those need a non-empty base and
    // a tone from 1 to 5; any other tone throws when SKIN_TONES is indexed.
    if (!supportsSkinTone || tone == 0) return base
    // This is the char offset just past the first code point: 1 for a character in the basic
    // plane, 2 for a surrogate pair.
    val end = base.offsetByCodePoints(0, 1)
    return base.substring(0, end) + SKIN_TONES[tone] + base.substring(end).removePrefix("\ufe0f")
}

/**
 * Adds a title item spanning every column, so it always starts a row of its own.
 */
private fun LazyGridScope.header(title: String) =
    item(span = { GridItemSpan(maxLineSpan) }) {
        Text(title, Modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.labelMedium)
    }

/**
 * Draws one 44dp circular cell, which matches the grid's 44dp adaptive column width. A selected
 * cell gets the primary container colour, and a tap reports the exact string drawn.
 */
@Composable
private fun EmojiCell(emoji: String, selected: Boolean, onClick: (String) -> Unit) {
    Box(
        Modifier.size(44.dp).clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
            .clickable { onClick(emoji) },
        contentAlignment = Alignment.Center,
    ) {
        Text(emoji, fontSize = 24.sp)
    }
}

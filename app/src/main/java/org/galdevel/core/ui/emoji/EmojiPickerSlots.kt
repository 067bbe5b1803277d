/*
 * Holds the fixed composable slots that EmojiPickerContent plugs into its search field, tab row
 * and grid, plus two previews of the picker. The slots are vals holding lambdas, so the picker
 * gets the same instances on every call. Icons come from the GaldevelIcons shapes at 20dp, and all
 * texts come from string resources except the no-results message. The previews pass
 * PREVIEW_CATEGORIES and no-op callbacks, so their state never changes. The default preview has a
 * blank query, category 0 and tone 0. It shows Recent (six emojis, two of them in the selected set
 * and highlighted), then the first category, whose first emoji is highlighted as well.
 */
package org.galdevel.core.ui.emoji

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource
import org.galdevel.core.resources.Res
import org.galdevel.core.resources.clear
import org.galdevel.core.resources.search_emoji
import org.galdevel.core.ui.icon.Close
import org.galdevel.core.ui.icon.GaldevelIcons
import org.galdevel.core.ui.icon.Search

/**
 * Holder for shared composable lambdas and the picker previews.
 */
object EmojiPickerSlots {
    /**
     * The clear button gets a content description so screen readers can announce it. Its 20dp size
     * matches the search icon.
     */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = GaldevelIcons.Close,
            contentDescription = stringResource(Res.string.clear),
            modifier = Modifier.size(20.dp),
        )
    }

    /**
     * No content description because the placeholder text already names the field.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = GaldevelIcons.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }

    /**
     * One line with an ellipsis keeps a long localized placeholder inside the field.
     */
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(Res.string.search_emoji),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * This runs in a grid item scope so it can be placed as a grid cell. Full width plus centred
     * text centres it across the grid.
     */
    internal val noEmojiFound: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = "No emoji found",
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * A shared no-op slot for when nothing should render.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * The arguments are positional, so their order must follow the EmojiPickerContent parameter
     * list.
     */
    private val previewContent: @Composable () -> Unit = {
        EmojiPickerContent(
            "",
            "",
            { _: String -> },
            0,
            { _: Int -> },
            setOf("\ud83d\ude00", "\ud83d\udc4d"),
            listOf("\ud83d\ude00", "\u2764\ufe0f", "\ud83d\udc4d", "\ud83d\udd25", "\ud83d\ude02", "\ud83d\ude4f"),
            PREVIEW_CATEGORIES,
            PREVIEW_CATEGORIES.flatMap { it.emojis },
            0,
            { _: Int -> },
            { _: String -> },
        )
    }

    /**
     * The Surface supplies the theme's container and content colours.
     */
    private val previewSurface: @Composable () -> Unit = {
        Surface { previewContent() }
    }

    /**
     * The picker while searching for "smile": nothing selected and three recent emojis.
     */
    private val previewSearchContent: @Composable () -> Unit = {
        EmojiPickerContent(
            "smile",
            "smile",
            { _: String -> },
            0,
            { _: Int -> },
            emptySet(),
            listOf("\ud83d\ude00", "\u2764\ufe0f", "\ud83d\udc4d"),
            PREVIEW_CATEGORIES,
            PREVIEW_CATEGORIES.flatMap { it.emojis },
            0,
            { _: Int -> },
            { _: String -> },
        )
    }

    /**
     * Wraps the search preview in a Surface, as previewSurface does for the default one. With
     * searchQuery "smile", only the first preview emoji has a matching keyword. The grid therefore
     * shows that one cell, unhighlighted since nothing is selected, and no Recent or category
     * section even though recent emojis are passed. The clear button shows because the query is
     * not empty.
     */
    private val previewSearchSurface: @Composable () -> Unit = {
        Surface { previewSearchContent() }
    }
}

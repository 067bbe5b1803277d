package org.galdevel.core.ui.emoji

import kotlinx.serialization.json.Json
import org.galdevel.core.resources.Res

/**
 * Reads the bundled categories file (files/emoji_categories.json of core.resources) into the
 * picker's categories, in file order.
 */
suspend fun loadEmojiCategories(): List<EmojiCategory> =
    Json.decodeFromString<List<CategoryJson>>(Res.readBytes("files/emoji_categories.json").decodeToString())
        .map { category ->
            EmojiCategory(
                category.name,
                category.icon,
                category.emojis.map { Emoji(it.base, it.keywords, it.supportsSkinTone) },
            )
        }

/**
 * A small fixed set for the previews.
 */
internal val PREVIEW_CATEGORIES: List<EmojiCategory> = listOf(
    EmojiCategory(
        "Smileys",
        "\ud83d\ude00",
        listOf(
            Emoji("\ud83d\ude00", listOf("grinning", "smile")),
            Emoji("\ud83d\ude02", listOf("joy", "laugh")),
            Emoji("\u2764\ufe0f", listOf("heart", "love")),
        ),
    ),
    EmojiCategory(
        "People",
        "\ud83d\udc4d",
        listOf(
            Emoji("\ud83d\udc4d", listOf("thumbs up", "yes"), supportsSkinTone = true),
            Emoji("\ud83d\ude4f", listOf("pray", "thanks"), supportsSkinTone = true),
        ),
    ),
)

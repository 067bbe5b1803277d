/*
 * Serializable record of one emoji category: name, icon and its emoji list.
 */
package org.galdevel.core.ui.emoji

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryJson(
    val name: String,
    val icon: String,
    val emojis: List<EmojiJson>,
)

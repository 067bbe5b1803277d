/*
 * Groups an ordered list of emojis under a category name and an icon string.
 */
package org.galdevel.core.ui.emoji

data class EmojiCategory(val name: String, val icon: String, val emojis: List<Emoji>)

package org.galdevel.core.ui.emoji

import kotlinx.serialization.Serializable

/**
 * One emoji of the bundled categories file. Only base is required, as in [Emoji].
 */
@Serializable
internal data class EmojiJson(
    val base: String,
    val keywords: List<String> = emptyList(),
    val supportsSkinTone: Boolean = false,
)

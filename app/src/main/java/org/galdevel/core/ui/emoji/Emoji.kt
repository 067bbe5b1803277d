/*
 * Holds one emoji's base text, optional search keywords, and a flag for skin-tone support.
 */
package org.galdevel.core.ui.emoji

data class Emoji(val base: String, val keywords: List<String> = emptyList(), val supportsSkinTone: Boolean = false)

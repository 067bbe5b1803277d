/*
 * File cache for translated pages: one Markdown file per locale and page id under the app's
 * filesDir.
 */
package org.galdevel.feature.docs.translation

import android.content.Context
import java.io.File

/** Translated docs pages, kept per page and locale under the app's files. */
class DocTranslationCache(private val context: Context) {
    fun get(pageId: String, locale: String): String? = file(pageId, locale).takeIf { it.exists() }?.readText()

    fun put(pageId: String, locale: String, markdown: String) {
        file(pageId, locale).apply { parentFile?.mkdirs() }.writeText(markdown)
    }

    /**
     * Example: page intro in locale de maps to doc_translations/de/intro.md.
     */
    private fun file(pageId: String, locale: String) = File(context.filesDir, "doc_translations/$locale/$pageId.md")
}

/*
 * Translates a page's Markdown with a generative model. It checks the cache first and stores each
 * new result, so a repeat request is read from disk.
 */
package org.galdevel.feature.docs.translation

import com.google.firebase.ai.GenerativeModel
import kotlinx.coroutines.flow.toList

/** Translates docs pages with the on-device model, each page once per locale. */
class DocTranslationService(private val cache: DocTranslationCache) {
    internal val onDeviceModel = GenerativeModel()

    /**
     * Streamed chunks are joined, with null text counted as empty, then trimmed before caching.
     */
    suspend fun translatePage(pageId: String, markdown: String, locale: String): String =
        cache.get(pageId, locale) ?: onDeviceModel
            .generateContentStream("$markdown\n\nTranslate the Markdown page above into the language of locale $locale.")
            .toList()
            .joinToString("") { it.text.orEmpty() }
            .trim()
            .also { cache.put(pageId, locale, it) }
}

/*
 * Reads the docs from the app's asset files. The index is parsed on first use and kept, while each
 * page is read from its asset on every call.
 */
package org.galdevel.feature.docs.data

import android.content.Context
import java.io.FileNotFoundException
import kotlinx.serialization.json.Json
import org.galdevel.feature.docs.model.DocBundle
import org.galdevel.feature.docs.model.DocPageContent

/**
 * Reads the docs bundle from the app's assets: `docs/index.json`, `docs/<id>.md` in the bundle's own [LANGUAGE], and
 * `docs/<locale>/<id>.md`.
 */
class DefaultDocBundleLoader(private val context: Context) : DocBundleLoader {
    /** The index, read once: the assets do not change while the app runs. */
    private val bundle: DocBundle by lazy { Json.decodeFromString(read("docs/index.json")!!) }

    /**
     * Returns the cached index. The first access parses it, and a missing index file throws at
     * that point.
     */
    override suspend fun load(): DocBundle = bundle

    /**
     * Ids absent from the index give null without touching the assets.
     */
    override suspend fun readPage(id: String): DocPageContent? =
        if (bundle.pages.none { it.id == id }) null else DocPageContent(read("docs/$id.md"))

    /** The page in [locale]'s language, or null when the bundle has none in it. */
    suspend fun readPageLocalized(id: String, locale: String): DocPageContent? = read("docs/$locale/$id.md")?.let(::DocPageContent)

    private fun read(path: String): String? =
        try {
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (_: FileNotFoundException) {
            // Only a missing file maps to null; other read errors propagate.
            null
        }

    companion object {
        /** The language of the bundle's own pages. */
        const val LANGUAGE = "en"
    }
}

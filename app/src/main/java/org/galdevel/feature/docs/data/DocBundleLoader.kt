package org.galdevel.feature.docs.data

import org.galdevel.feature.docs.model.DocBundle
import org.galdevel.feature.docs.model.DocPageContent

/** Reads the docs bundle that ships with the app. */
interface DocBundleLoader {
    /** The bundle's index. */
    suspend fun load(): DocBundle

    /** The page [id]'s text, or null when the bundle has no such page. */
    suspend fun readPage(id: String): DocPageContent?
}

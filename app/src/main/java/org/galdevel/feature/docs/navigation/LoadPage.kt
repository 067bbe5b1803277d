package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.data.DocBundleLoader

/** Loads a documentation page by [pageId]. */
internal suspend fun loadPage(loader: DocBundleLoader, pageId: String) = loader.readPage(pageId)

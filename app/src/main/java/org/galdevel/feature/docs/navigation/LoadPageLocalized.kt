/*
 * Reads one documentation page in the given locale through the default bundle loader.
 */
package org.galdevel.feature.docs.navigation

import org.galdevel.feature.docs.data.DefaultDocBundleLoader

internal suspend fun loadPageLocalized(loader: DefaultDocBundleLoader, pageId: String, locale: String) =
    loader.readPageLocalized(pageId, locale)

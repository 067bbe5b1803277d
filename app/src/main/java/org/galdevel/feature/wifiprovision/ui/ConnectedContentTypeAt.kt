package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.model.WifiNetwork

/** [LazyListScope.items] content type lookup: applies the content type lambda to the item at the given index. */
internal class ConnectedContentTypeAt(
    private val contentType: (WifiNetwork) -> Any?,
    private val items: List<WifiNetwork>,
) : (Int) -> Any? {
    /**
     * Looks up in the list given at construction, so index must be inside it.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}

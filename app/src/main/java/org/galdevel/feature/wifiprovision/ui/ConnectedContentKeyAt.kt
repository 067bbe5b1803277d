package org.galdevel.feature.wifiprovision.ui

import org.galdevel.feature.wifiprovision.model.WifiNetwork

/** [LazyListScope.items] key lookup: applies the key lambda to the item at the given index. */
internal class ConnectedContentKeyAt(
    private val key: (WifiNetwork) -> Any,
    private val items: List<WifiNetwork>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items; an index outside items throws.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}

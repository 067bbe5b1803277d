package org.galdevel.feature.wifiprovision.ui

/** Default [LazyListScope.items] content type lambda: every item maps to a null content type. */
internal object ConnectedContentNullType : (Any?) -> Nothing? {
    /**
     * Every item yields null, so no row is told apart by content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}

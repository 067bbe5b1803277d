@file:Suppress("INVISIBLE_REFERENCE") // navigation3 declares defaultContentKey internal
package org.galdevel.feature.docs.navigation

import androidx.navigation3.runtime.defaultContentKey

/** Default content key for a docs navigation entry. */
object DocsContentKey : (Any) -> Any {
    /**
     * Is an (Any) -> Any so it can be passed as an entry's content key.
     */
    override fun invoke(key: Any): Any = defaultContentKey(key)
}

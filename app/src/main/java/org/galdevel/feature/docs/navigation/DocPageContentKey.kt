@file:Suppress("INVISIBLE_REFERENCE") // navigation3 declares defaultContentKey internal
package org.galdevel.feature.docs.navigation

import androidx.navigation3.runtime.defaultContentKey

/** Default content key for a docs navigation entry. */
object DocPageContentKey : (Any) -> Any {
    /**
     * Same mapping as DocsContentKey: returns navigation3's defaultContentKey for the key.
     */
    override fun invoke(key: Any): Any = defaultContentKey(key)
}

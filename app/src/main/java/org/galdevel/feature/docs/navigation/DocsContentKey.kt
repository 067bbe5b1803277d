@file:Suppress("INVISIBLE_REFERENCE") // navigation3 declares defaultContentKey internal
package org.galdevel.feature.docs.navigation

import androidx.navigation3.runtime.defaultContentKey

/** Default content key for a docs navigation entry. */
object DocsContentKey : Function1<Any, Any> {
    /**
     * Implements Function1 so it can be passed wherever an (Any) -> Any is expected.
     */
    override fun invoke(key: Any): Any = defaultContentKey(key)
}

/*
 * Reads the stored node sort value from each upstream preferences snapshot, and gives -1 when the
 * key is unset.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NodeSortFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    /**
     * Any preference change emits again, even when the sort value is unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect { prefs ->
        collector.emit(prefs[UiPrefsImpl.KEY_NODE_SORT] ?: -1)
    }
}

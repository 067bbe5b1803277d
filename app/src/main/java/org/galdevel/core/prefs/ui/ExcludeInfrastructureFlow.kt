/*
 * Reads the exclude-infrastructure flag from each upstream preferences snapshot, and gives false
 * when the key is unset.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExcludeInfrastructureFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Any preference change emits again, even when this flag is unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect { prefs ->
        collector.emit(prefs[UiPrefsImpl.KEY_EXCLUDE_INFRASTRUCTURE] ?: false)
    }
}

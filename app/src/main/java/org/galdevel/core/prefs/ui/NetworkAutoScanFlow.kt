/*
 * Maps each Preferences snapshot to the KEY_NETWORK_AUTO_SCAN value, emitting one Boolean per
 * upstream emission.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkAutoScanFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection is cold: each collect call wraps the caller in a new Collector and subscribes
        // to the upstream flow.
        flow.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[UiPrefsImpl.KEY_NETWORK_AUTO_SCAN] ?: false)
        }
    }
}

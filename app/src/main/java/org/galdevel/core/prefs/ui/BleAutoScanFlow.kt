/*
 * Maps each Preferences snapshot from the wrapped flow to the KEY_BLE_AUTO_SCAN value, emitting
 * one Boolean per snapshot, repeats included.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BleAutoScanFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // If the snapshot has no such key, false is emitted, so an unset flag reads as off.
            collector.emit(value[UiPrefsImpl.KEY_BLE_AUTO_SCAN] ?: false)
        }
    }
}

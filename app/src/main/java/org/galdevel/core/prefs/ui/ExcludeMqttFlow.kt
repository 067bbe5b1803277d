/*
 * Maps each Preferences snapshot from the wrapped flow to the KEY_EXCLUDE_MQTT value and emits it.
 * Unchanged values are emitted again.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExcludeMqttFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // If the key is absent, the elvis operator substitutes false, so an unset preference
            // reads as false.
            collector.emit(value[UiPrefsImpl.KEY_EXCLUDE_MQTT] ?: false)
        }
    }
}

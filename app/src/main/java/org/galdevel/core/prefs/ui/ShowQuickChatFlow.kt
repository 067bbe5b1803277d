/*
 * Maps each Preferences snapshot from the wrapped flow to the KEY_SHOW_QUICK_CHAT_PREF value,
 * emitting one Boolean per snapshot.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowQuickChatFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // The elvis fallback emits false when the snapshot lacks the key, so an unset
            // preference reads as false.
            collector.emit(value[UiPrefsImpl.KEY_SHOW_QUICK_CHAT_PREF] ?: false)
        }
    }
}

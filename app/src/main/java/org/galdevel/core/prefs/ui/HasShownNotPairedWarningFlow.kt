/*
 * Emits the KEY_HAS_SHOWN_NOT_PAIRED_WARNING_PREF value for every Preferences snapshot the wrapped
 * flow produces, without filtering repeats.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasShownNotPairedWarningFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key yields false, so the warning counts as not yet shown until the key is
            // written.
            collector.emit(value[UiPrefsImpl.KEY_HAS_SHOWN_NOT_PAIRED_WARNING_PREF] ?: false)
        }
    }
}

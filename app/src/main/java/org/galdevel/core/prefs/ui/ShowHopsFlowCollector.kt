/*
 * Emits KEY_SHOW_HOPS for every snapshot, even when unchanged, using true when unset, unlike the
 * relative flag's false.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowHopsFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    suspend override fun emit(value: Preferences) {
        downstream.emit(value[NodeListLayoutPreferences.KEY_SHOW_HOPS] ?: true)
    }
}

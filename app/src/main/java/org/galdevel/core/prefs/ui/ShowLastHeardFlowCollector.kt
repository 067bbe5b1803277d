/*
 * Emits KEY_SHOW_LAST_HEARD for each snapshot, true when unset; emit suspends until downstream
 * finishes, pacing the upstream collection.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowLastHeardFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {

    suspend override fun emit(value: Preferences) {
        downstream.emit(value[NodeListLayoutPreferences.KEY_SHOW_LAST_HEARD] ?: true)
    }
}

/*
 * Emits KEY_SHOW_LOCATION for each preferences snapshot, true when the key is unset, with one
 * downstream value per upstream value.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShowLocationFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {

    suspend override fun emit(value: Preferences) {
        downstream.emit(value[NodeListLayoutPreferences.KEY_SHOW_LOCATION] ?: true)
    }
}

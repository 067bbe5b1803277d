/*
 * Reads KEY_LAST_HEARD_RELATIVE from each preferences snapshot and emits it downstream, using
 * false when the key is unset.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastHeardRelativeFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {

    suspend override fun emit(value: Preferences) {
        downstream.emit(value[NodeListLayoutPreferences.KEY_LAST_HEARD_RELATIVE] ?: false)
    }
}

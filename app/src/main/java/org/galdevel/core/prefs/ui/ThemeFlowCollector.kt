/*
 * Emits the UiPrefsImpl.KEY_THEME value of each preferences snapshot downstream, with one emission
 * per snapshot and no deduplication.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {

    suspend override fun emit(value: Preferences) {
        // -1 when no theme has been stored
        downstream.emit(value[UiPrefsImpl.KEY_THEME] ?: -1)
    }
}

/*
 * Turns a preferences flow into a Boolean flow by collecting upstream through
 * ShowHopsFlowCollector once per collect call.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowHopsFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowHopsFlowCollector(collector))
    }
}

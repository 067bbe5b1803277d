/*
 * Turns a preferences flow into a Boolean flow: each collect call collects upstream once, passing
 * every snapshot through LastHeardRelativeFlowCollector.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastHeardRelativeFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LastHeardRelativeFlowCollector(collector))
    }
}

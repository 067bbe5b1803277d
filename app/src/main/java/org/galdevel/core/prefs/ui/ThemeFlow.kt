/*
 * Turns a preferences flow into an Int flow of theme values by collecting upstream through
 * ThemeFlowCollector.
 */
package org.galdevel.core.prefs.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ThemeFlowCollector(collector))
    }
}

/*
 * Each collect wraps the downstream collector in BearingCollector, so upstream Preferences arrive
 * downstream as bearing values.
 */
package org.galdevel.app.map.prefs.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BearingFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(BearingCollector(collector))
  }
}

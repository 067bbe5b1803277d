/*
 * Each collect wraps the downstream collector in LayersCollector, so upstream Preferences arrive
 * downstream as layer sets.
 */
package org.galdevel.app.map.prefs.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayersFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(LayersCollector(collector))
  }
}

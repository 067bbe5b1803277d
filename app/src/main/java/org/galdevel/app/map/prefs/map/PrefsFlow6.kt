/*
 * Each collect of this flow collects upstream through a PrefsFlow6Collector wrapping the
 * downstream collector.
 */
package org.galdevel.app.map.prefs.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefsFlow6(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PrefsFlow6Collector(collector))
  }
}

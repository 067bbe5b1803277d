package org.galdevel.app.map.prefs.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps stored preferences to the camera tilt, defaulting to 0. */
class TiltFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  /**
   * Each collect subscribes to upstream anew with its own TiltCollector.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(TiltCollector(collector))
  }
}

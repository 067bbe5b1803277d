/*
 * Wraps a source flow so that each collection feeds its values through a new
 * ContactListMapCollector, which holds the caller's collector together with the id, view model,
 * channel set and settings given to the constructor.
 */
package org.galdevel.feature.messaging.ui.contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.galdevel.proto.ChannelSet

/** Maps each emission of [sourceFlow] through a [ContactListMapCollector] before it reaches the collector. */
class ContactListMapFlow(
    private val sourceFlow: Flow<Any?>,
    private val myId: String,
    private val viewModel: ContactsViewModel,
    private val channelSet: ChannelSet,
    private val settings: Map<*, *>,
) : Flow<Any?> {
    /**
     * A new wrapping collector is built on each call, so separate collections share no collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Suspends until the source flow completes, and any exception it throws reaches the
        // caller.
        sourceFlow.collect(
            ContactListMapCollector(
                downstream = collector,
                myId = myId,
                viewModel = viewModel,
                channelSet = channelSet,
                settings = settings,
            ),
        )
    }
}

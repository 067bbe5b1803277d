/*
 * Registers the node list and node detail view models. The detail model needs a parameter on each
 * request; the list model needs only the node repository.
 */
package org.galdevel.feature.node.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.galdevel.feature.node.NodeDetailViewModel
import org.galdevel.feature.node.NodeListViewModel

public fun module(featureNodeModule: FeatureNodeModule): Module = module {
    buildViewModel(NodeListViewModel::class, null, { NodeListViewModel(get()) })
    // destNum is the Int that the caller passes as the parameter (parametersOf(destNum))
    buildViewModel(NodeDetailViewModel::class, null, { NodeDetailViewModel(it.get(), get()) })
}

/*
 * Builds the connections feature's Koin module, which registers no definitions.
 */
package org.galdevel.feature.connections.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureConnectionsModule: FeatureConnectionsModule): Module = module {}

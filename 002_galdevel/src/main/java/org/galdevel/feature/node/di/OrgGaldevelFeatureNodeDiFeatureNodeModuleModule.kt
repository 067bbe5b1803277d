package org.galdevel.feature.node.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureNodeModule: FeatureNodeModule): Module = module {}

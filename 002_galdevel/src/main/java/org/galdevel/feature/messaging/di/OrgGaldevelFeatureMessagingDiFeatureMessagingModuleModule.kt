package org.galdevel.feature.messaging.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureMessagingModule: FeatureMessagingModule): Module = module {}

package org.galdevel.feature.wifiprovision.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureWifiProvisionModule: FeatureWifiProvisionModule): Module = module {}

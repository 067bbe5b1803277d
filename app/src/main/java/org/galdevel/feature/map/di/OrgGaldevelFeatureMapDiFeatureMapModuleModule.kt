/*
 * Koin module for the map feature; it registers no definitions.
 */
package org.galdevel.feature.map.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureMapModule: FeatureMapModule): Module = module {}

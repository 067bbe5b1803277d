/*
 * Koin module for the intro feature; it registers no definitions.
 */
package org.galdevel.feature.intro.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureIntroModule: FeatureIntroModule): Module = module {}

/*
 * Koin module for the firmware feature; it registers no definitions.
 */
package org.galdevel.feature.firmware.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(featureFirmwareModule: FeatureFirmwareModule): Module = module {}

/*
 * Declares a Koin module whose definitions come from a package scan.
 */
package org.galdevel.feature.wifiprovision.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The body is empty because the scan supplies every definition.
 */
@Module
@ComponentScan("org.galdevel.feature.wifiprovision")
class FeatureWifiProvisionModule

/*
 * Registers WifiProvisionViewModel with Koin as a ViewModel definition whose BleConnectionFactory
 * is looked up in the container each time one is built.
 */
package org.galdevel.feature.wifiprovision.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.galdevel.feature.wifiprovision.WifiProvisionViewModel

public fun module(featureWifiProvisionModule: FeatureWifiProvisionModule): Module = module {
    buildViewModel(WifiProvisionViewModel::class, null, { WifiProvisionViewModel(bleConnectionFactory = get()) })
}

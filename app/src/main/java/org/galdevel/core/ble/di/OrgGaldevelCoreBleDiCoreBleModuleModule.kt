/*
 * Builds an empty module, so including it adds no BLE definitions.
 */
package org.galdevel.core.ble.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(coreBleModule: CoreBleModule): Module = module {}

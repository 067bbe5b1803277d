/*
 * Registers the Android BLE singletons: a scanner, a Bluetooth repository, and a NymeaPeripheral
 * as the connection factory, so every BleConnectionFactory lookup shares that one object.
 */
package org.galdevel.core.ble.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.ble.BleConnectionFactory
import org.galdevel.core.ble.BleScanner
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.stubs.nymea.NymeaPeripheral

public fun module(coreBleAndroidModule: CoreBleAndroidModule): Module = module {
    // Built with no arguments, so it needs nothing else from the container.
    buildSingle(BleScanner::class, null, { BleScanner() })
    buildSingle(BluetoothRepository::class, null, { BluetoothRepository() })
    // BLE peripherals are devices: connections reach the stand-in peripheral of stubs/nymea-peripheral
    buildSingle(BleConnectionFactory::class, null, { NymeaPeripheral() })
}

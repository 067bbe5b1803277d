package org.galdevel.core.ble.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.ble.BleConnectionFactory
import org.galdevel.core.ble.BleScanner
import org.galdevel.core.ble.BluetoothRepository

public fun module(coreBleAndroidModule: CoreBleAndroidModule): Module = module {
    buildSingle(BleScanner::class, null, { BleScanner() })
    buildSingle(BluetoothRepository::class, null, { BluetoothRepository() })
    buildSingle(BleConnectionFactory::class, null, { BleConnectionFactory() })
}

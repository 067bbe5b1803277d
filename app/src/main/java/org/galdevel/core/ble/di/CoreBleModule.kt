package org.galdevel.core.ble.di

/**
 * Koin module for core BLE.
 */
class CoreBleModule

package org.galdevel.core.ble.di

/**
 * Android-specific Koin module for core BLE.
 */
class CoreBleAndroidModule

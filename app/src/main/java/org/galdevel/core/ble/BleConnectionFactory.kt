package org.galdevel.core.ble

/** Opens GATT connections to BLE peripherals. */
interface BleConnectionFactory {
    /** Connects to a peripheral that offers the GATT [service] (a UUID). */
    suspend fun connect(service: String): BleConnection
}

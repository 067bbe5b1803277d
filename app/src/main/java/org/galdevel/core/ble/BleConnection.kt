package org.galdevel.core.ble

import kotlinx.coroutines.flow.Flow

/** A GATT connection to a peripheral; characteristics are named by their UUIDs. */
interface BleConnection {
    /** Writes [value] to the [characteristic]. */
    suspend fun write(characteristic: String, value: ByteArray)

    /** The values that the peripheral notifies on the [characteristic], from the moment of collection. */
    fun notifications(characteristic: String): Flow<ByteArray>
}

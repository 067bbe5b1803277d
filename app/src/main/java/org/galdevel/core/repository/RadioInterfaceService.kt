/*
 * Transports call onConnect, handleFromRadio and onDisconnect, which drive connectionState and
 * receivedData for the rest of the app. sendToRadio carries data the other way.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.galdevel.core.model.ConnectionState

/**
 * The link to the radio: one [RadioTransport] at a time, picked from the device address. The transport reports
 * back through [onConnect], [handleFromRadio] and [onDisconnect].
 */
interface RadioInterfaceService {
    /** CONNECTED while the transport is connected, else DISCONNECTED. */
    val connectionState: StateFlow<ConnectionState>

    /** Each encoded FromRadio the radio sends. */
    val receivedData: SharedFlow<ByteArray>

    /** Connects to the radio at [deviceAddr] (null: to none); false when that address is the current one. */
    fun setDeviceAddress(deviceAddr: String?): Boolean

    /** Writes an encoded ToRadio to the radio; dropped while no transport is there. */
    fun sendToRadio(bytes: ByteArray)

    /**
     * Called by the transport once its link is up; connectionState then reads CONNECTED.
     */
    fun onConnect()

    fun onDisconnect()

    /**
     * Suspends, so a transport calls it from a coroutine; the bytes are the encoded FromRadio that
     * receivedData emits.
     */
    suspend fun handleFromRadio(bytes: ByteArray)
}

/*
 * Owns the single transport to the radio and turns its callbacks into flows. setDeviceAddress
 * replaces the transport and passes this object as the transport's callback. The transport reports
 * connection through onConnect and onDisconnect, which update connectionState, and hands each
 * received frame to handleFromRadio, which emits it on receivedData for the orchestrator. Outgoing
 * bytes go through sendToRadio to whichever transport is current.
 */
package org.galdevel.core.service

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.model.ConnectionState
import org.galdevel.core.network.repository.NetworkRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.RadioPrefs
import org.galdevel.core.repository.RadioTransport
import org.galdevel.core.repository.RadioTransportFactory

class SharedRadioInterfaceService(
    private val dispatchers: CoroutineDispatchers,
    private val bluetoothRepository: BluetoothRepository,
    private val networkRepository: NetworkRepository,
    private val lifecycle: Lifecycle,
    private val radioPrefs: RadioPrefs,
    private val factory: RadioTransportFactory,
    private val analytics: PlatformAnalytics,
) : RadioInterfaceService {
    /**
     * Starts DISCONNECTED. A StateFlow drops repeated equal values, so onDisconnect while already
     * disconnected notifies no one.
     */
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /** Without a buffer, the transport's reads wait for the collector to take each FromRadio. */
    private val _receivedData = MutableSharedFlow<ByteArray>()
    override val receivedData: SharedFlow<ByteArray> = _receivedData.asSharedFlow()

    /**
     * Both fields change only inside setDeviceAddress, under the object's lock.
     */
    private var deviceAddress: String? = null
    private var transport: RadioTransport? = null

    @Synchronized
    override fun setDeviceAddress(deviceAddr: String?): Boolean {
        // Equal addresses, including null twice, change nothing and return false; for example, "A"
        // followed by "A" keeps the first transport.
        if (deviceAddr == deviceAddress) return false
        // The old transport is closed before the new one is created, and the state is set to
        // DISCONNECTED until the new transport calls onConnect.
        transport?.close()
        onDisconnect()
        deviceAddress = deviceAddr
        // A null address leaves no transport, after which sendToRadio does nothing.
        transport = deviceAddr?.let { factory.createTransport(it, this) }
        return true
    }

    /** Synchronized with [setDeviceAddress], so a transport that connects at once is already the current one. */
    @Synchronized
    override fun sendToRadio(bytes: ByteArray) {
        transport?.handleSendToRadio(bytes)
    }

    override fun onConnect() {
        _connectionState.value = ConnectionState.CONNECTED
    }

    override fun onDisconnect() {
        _connectionState.value = ConnectionState.DISCONNECTED
    }

    /**
     * Returns only after the orchestrator's collector has taken the frame; with no collector, as
     * before start or after stop, the frame is dropped.
     */
    override suspend fun handleFromRadio(bytes: ByteArray) = _receivedData.emit(bytes)
}

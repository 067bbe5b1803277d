/*
 * Turns a device address into a radio transport by its first character, and only the TCP letter
 * produces one.
 */
package org.galdevel.core.network.radio

import android.content.Context
import android.hardware.usb.UsbManager
import org.galdevel.core.ble.BleConnectionFactory
import org.galdevel.core.ble.BleScanner
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.network.repository.UsbRepository
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.RadioTransport
import org.galdevel.core.repository.RadioTransportFactory

/** A device address is a transport letter and that transport's address: `t` and `host:port` for TCP. */
class AndroidRadioTransportFactory(
    private val context: Context,
    private val buildConfigProvider: BuildConfigProvider,
    private val usbRepository: UsbRepository,
    private val usbManager: UsbManager,
    private val bleScanner: BleScanner,
    private val bluetoothRepository: BluetoothRepository,
    private val bleConnectionFactory: BleConnectionFactory,
    private val dispatchers: CoroutineDispatchers,
) : RadioTransportFactory {
    /**
     * Example: "thost:4403" gives TcpRadioTransport("host:4403"), which starts connecting at once.
     * An empty address or any other first letter returns null, so callers must treat null as
     * meaning there is no transport.
     */
    override fun createTransport(address: String, service: RadioInterfaceService): RadioTransport? =
        when (address.firstOrNull()) {
            't' -> TcpRadioTransport(address.drop(1), service, dispatchers)
            else -> null
        }
}

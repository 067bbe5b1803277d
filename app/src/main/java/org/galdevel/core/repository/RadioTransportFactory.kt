/*
 * Chooses a transport by address. A null result leaves no transport, so sendToRadio drops writes.
 */
package org.galdevel.core.repository

interface RadioTransportFactory {
    /** The transport for the device [address], reporting to [service]; null for an address it can't reach. */
    fun createTransport(address: String, service: RadioInterfaceService): RadioTransport?
}

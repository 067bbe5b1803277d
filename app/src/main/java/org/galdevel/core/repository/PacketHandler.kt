/*
 * Typed send path taking a ToRadio message; RadioInterfaceService.sendToRadio takes encoded bytes
 * instead.
 */
package org.galdevel.core.repository

import org.galdevel.proto.ToRadio

interface PacketHandler {
    fun sendToRadio(packet: ToRadio)
}

/*
 * Takes an already decoded FromRadio, whereas MeshMessageProcessor.handleFromRadio takes the
 * encoded bytes.
 */
package org.galdevel.core.repository

import org.galdevel.proto.FromRadio

interface FromRadioPacketHandler {
    /** Hands what [proto] carries, other than a mesh packet, to its handler. */
    suspend fun handleFromRadio(proto: FromRadio)
}

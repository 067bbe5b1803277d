/*
 * Takes the same raw bytes that RadioInterfaceService.receivedData emits, still encoded.
 */
package org.galdevel.core.repository

interface MeshMessageProcessor {
    /** Handles one encoded FromRadio. */
    suspend fun handleFromRadio(bytes: ByteArray)
}

package org.galdevel.core.repository

/** Hands the mesh service's background work to the platform's scheduler, one worker each. */
interface MeshWorkerManager {
    /** Deletes the mesh log rows older than the retention, once. */
    fun enqueueMeshLogCleanup()

    /** Sends the stored packet [packetId] once the radio is back. */
    fun enqueueSendMessage(packetId: Int)

    /** Starts the mesh service again, now and periodically, when it is not running. */
    fun enqueueServiceKeepAlive()
}

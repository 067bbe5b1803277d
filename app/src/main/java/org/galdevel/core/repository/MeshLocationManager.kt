/*
 * start and stop bracket one location feed. AndroidMeshLocationManager implements both under one
 * lock and needs the fine location permission.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.model.Position

/** Provides the phone's position to the mesh. */
interface MeshLocationManager {
    /** Hands each fix of the phone to [sendPosition], in [scope], until [stop]; while started, a start does nothing. */
    fun start(scope: CoroutineScope, sendPosition: (Position) -> Unit)

    fun stop()
}

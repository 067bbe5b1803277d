/*
 * Forwards phone location fixes to the mesh, converting each to a Position. start and stop share
 * one Job under the same lock.
 */
package org.galdevel.core.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.galdevel.core.model.Position
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.MeshLocationManager

class AndroidMeshLocationManager(
    private val context: Context,
    private val locationRepository: LocationRepository,
) : MeshLocationManager {
    /**
     * Checked by isActive, not by null, so a job ended by its scope's cancellation lets start
     * launch again.
     */
    private var job: Job? = null

    /** Without the fine location permission nothing starts. */
    @Synchronized
    override fun start(scope: CoroutineScope, sendPosition: (Position) -> Unit) {
        // Checked again on every start, so a permission granted later takes effect at the next
        // call.
        val granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (job?.isActive == true || !granted) return
        // Time goes from milliseconds to seconds, so 5123 becomes 5. Altitude in metres is
        // truncated, so 12.9 becomes 12.
        job = locationRepository.getLocations()
            .onEach { sendPosition(Position(it.latitude, it.longitude, it.altitude.toInt(), (it.time / 1000).toInt())) }
            .launchIn(scope)
    }

    @Synchronized
    override fun stop() {
        job?.cancel()
        job = null
    }
}

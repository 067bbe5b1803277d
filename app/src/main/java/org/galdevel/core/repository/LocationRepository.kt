/*
 * Source of phone location fixes; AndroidMeshLocationManager turns each fix into a Position for
 * the mesh.
 */
package org.galdevel.core.repository

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    /** The phone's location fixes, while collected. */
    fun getLocations(): Flow<Location>
}

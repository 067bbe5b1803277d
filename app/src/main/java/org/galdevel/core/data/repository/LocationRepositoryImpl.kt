/*
 * Turns Android GPS updates into a cold Flow of Location. Each collector registers its own
 * listener with LocationManager and removes it when collection ends.
 */
package org.galdevel.core.data.repository

import android.app.Application
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.PlatformAnalytics

class LocationRepositoryImpl(
    private val context: Application,
    private val locationManager: Lazy<LocationManager>,
    private val analytics: PlatformAnalytics,
    private val dispatchers: CoroutineDispatchers,
) : LocationRepository {
    /** GPS fixes, at most one each [MIN_INTERVAL_MS]; the updates end when the collector goes. */
    override fun getLocations(): Flow<Location> = callbackFlow {
        // trySend never suspends inside the callback; when the channel buffer is full a fix is
        // dropped rather than blocking the main looper.
        val listener = LocationListener { trySend(it) }
        // A minimum distance of 0 lets every fix the interval allows through; callbacks run on the
        // main looper, and without location permission the platform throws SecurityException.
        locationManager.value.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
        // Without awaitClose the flow would complete at once and the listener would stay
        // registered.
        awaitClose { locationManager.value.removeUpdates(listener) }
    }

    companion object {
        const val MIN_INTERVAL_MS: Long = 30_000
    }
}

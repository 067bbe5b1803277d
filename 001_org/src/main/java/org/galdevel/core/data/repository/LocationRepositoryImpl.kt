package org.galdevel.core.data.repository

import android.app.Application
import android.location.LocationManager
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.PlatformAnalytics

class LocationRepositoryImpl(
    private val context: Application,
    private val locationManager: Lazy<LocationManager>,
    private val analytics: PlatformAnalytics,
    private val dispatchers: CoroutineDispatchers,
) : LocationRepository

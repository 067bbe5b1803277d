/*
 * Android LocationService over a Context and a LocationRepository; the interface it implements
 * declares no members.
 */
package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.LocationService

class AndroidLocationService(
    private val context: Context,
    private val locationRepository: LocationRepository,
) : LocationService

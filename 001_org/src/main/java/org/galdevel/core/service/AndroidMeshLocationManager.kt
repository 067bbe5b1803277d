package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.MeshLocationManager

class AndroidMeshLocationManager(
    private val context: Context,
    private val locationRepository: LocationRepository,
) : MeshLocationManager

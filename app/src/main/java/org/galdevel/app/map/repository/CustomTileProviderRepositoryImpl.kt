/*
 * Implements CustomTileProviderRepository over MapTileProviderPrefs, with a Json instance and
 * coroutine dispatchers injected alongside it.
 */
package org.galdevel.app.map.repository

import kotlinx.serialization.json.Json
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.MapTileProviderPrefs

class CustomTileProviderRepositoryImpl(
    private val json: Json,
    private val dispatchers: CoroutineDispatchers,
    private val mapTileProviderPrefs: MapTileProviderPrefs,
) : CustomTileProviderRepository

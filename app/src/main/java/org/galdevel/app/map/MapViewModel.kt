/*
 * Declares a ViewModel whose constructor gathers everything a map view draws from: node, packet
 * and radio-config repositories, the radio controller, map and UI preferences, Google map
 * preferences, custom tile providers, an HTTP client, the Application and a SavedStateHandle.
 */
package org.galdevel.app.map

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.ktor.client.HttpClient
import org.galdevel.app.map.prefs.map.GoogleMapsPrefs
import org.galdevel.app.map.repository.CustomTileProviderRepository
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.MapPrefs
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.UiPrefs

/**
 * Every dependency is a private constructor val, so each one is held for as long as this
 * ViewModel, which survives activity recreation until its owner's scope is cleared.
 */
class MapViewModel(
    private val application: Application,
    private val dispatchers: CoroutineDispatchers,
    private val httpClient: HttpClient,
    private val mapPrefs: MapPrefs,
    private val googleMapsPrefs: GoogleMapsPrefs,
    private val nodeRepository: NodeRepository,
    private val packetRepository: PacketRepository,
    private val radioConfigRepository: RadioConfigRepository,
    private val radioController: RadioController,
    private val customTileProviderRepository: CustomTileProviderRepository,
    private val uiPrefs: UiPrefs,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()

/*
 * Registers the app's Koin bindings for analytics, the map view provider, the map screen's view
 * model, map preferences and custom tile-provider storage. Each `single` is built once per Koin
 * container and exposed under its interface through `bind`, so consumers ask for
 * PlatformAnalytics, MapViewProvider, GoogleMapsPrefs or CustomTileProviderRepository rather than
 * the concrete classes. MapViewModel takes GoogleMapsPrefs and CustomTileProviderRepository from
 * this module. Its other dependencies, such as Context, HttpClient, Json and the repositories,
 * must be defined in other loaded modules, or Koin fails when the definition is first resolved.
 */
package org.galdevel.app

import android.app.Application
import android.content.Context

import androidx.lifecycle.SavedStateHandle

import io.ktor.client.HttpClient

import kotlinx.serialization.json.Json

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.galdevel.app.analytics.GooglePlatformAnalytics
import org.galdevel.app.map.GoogleMapViewProvider
import org.galdevel.app.map.MapViewModel
import org.galdevel.app.map.prefs.map.GoogleMapsPrefs
import org.galdevel.app.map.prefs.map.GoogleMapsPrefsImpl
import org.galdevel.app.map.repository.CustomTileProviderRepository
import org.galdevel.app.map.repository.CustomTileProviderRepositoryImpl
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.AnalyticsPrefs
import org.galdevel.core.repository.MapPrefs
import org.galdevel.core.repository.MapTileProviderPrefs
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.UiPrefs
import org.galdevel.core.ui.util.MapViewProvider

/**
 * Each call to `module {}` builds a new Module instance, so the bindings exist only once that
 * instance is loaded into Koin.
 */
fun MainKoinModule.module(): Module = module {
    single { GooglePlatformAnalytics(get<Context>(), get<AnalyticsPrefs>()) } bind PlatformAnalytics::class
    single { GoogleMapViewProvider() } bind MapViewProvider::class
    // A view model definition gives each ViewModelStoreOwner its own MapViewModel and supplies
    // that owner's SavedStateHandle, which is why the handle can be resolved here.
    viewModel {
        MapViewModel(
            get<Application>(),
            get<CoroutineDispatchers>(),
            get<HttpClient>(),
            get<MapPrefs>(),
            get<GoogleMapsPrefs>(),
            get<NodeRepository>(),
            get<PacketRepository>(),
            get<RadioConfigRepository>(),
            get<RadioController>(),
            get<CustomTileProviderRepository>(),
            get<UiPrefs>(),
            get<SavedStateHandle>(),
        )
    }
    single {
        // The DataStore is looked up by the qualifier "GoogleMapsDataStore" and not by type alone,
        // so it must be registered under exactly that name.
        GoogleMapsPrefsImpl(get(named("GoogleMapsDataStore")), get<CoroutineDispatchers>())
    } bind GoogleMapsPrefs::class
    single {
        // Json, CoroutineDispatchers and MapTileProviderPrefs come from outside this module and
        // are resolved the first time the repository is requested.
        CustomTileProviderRepositoryImpl(get<Json>(), get<CoroutineDispatchers>(), get<MapTileProviderPrefs>())
    } bind CustomTileProviderRepository::class
}

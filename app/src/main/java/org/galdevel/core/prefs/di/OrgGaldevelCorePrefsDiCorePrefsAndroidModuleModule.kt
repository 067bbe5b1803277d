/*
 * Registers twelve singleton DataStore<Preferences> definitions in a Koin module, each under its
 * own string qualifier and each built by a matching provide function. Koin resolves both arguments
 * of every provide function from the graph, so this module works only alongside modules that
 * supply those dependencies.
 */
package org.galdevel.core.prefs.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Android-specific Koin module for core preferences module.
 *
 * This module provides Android-specific DataStore instances that require Context.
 */
fun CorePrefsAndroidModule.module() = module {
    // Every store here shares one type, so a consumer must ask for the same named qualifier,
    // because the type alone cannot pick one. single builds the store on first request and reuses
    // it afterwards.
    single<DataStore<Preferences>>(named("AnalyticsDataStore")) {
        // Each get() is resolved by the type of the parameter it fills.
        provideAnalyticsDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("HomoglyphEncodingDataStore")) {
        provideHomoglyphEncodingDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("AppDataStore")) {
        provideAppDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("CustomEmojiDataStore")) {
        provideCustomEmojiDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("MapDataStore")) {
        provideMapDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("MapConsentDataStore")) {
        provideMapConsentDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("MapTileProviderDataStore")) {
        provideMapTileProviderDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("MeshDataStore")) {
        provideMeshDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("RadioDataStore")) {
        provideRadioDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("UiDataStore")) {
        provideUiDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("MeshLogDataStore")) {
        provideMeshLogDataStore(get(), get())
    }
    single<DataStore<Preferences>>(named("FilterDataStore")) {
        provideFilterDataStore(get(), get())
    }
}

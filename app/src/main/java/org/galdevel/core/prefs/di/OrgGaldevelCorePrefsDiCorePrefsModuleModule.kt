/*
 * Builds the Koin module for the preference stores. Every prefs implementation is a singleton
 * built on a DataStore looked up by name, and all but the node list layout class are also bound to
 * their repository interface. Some classes share a store, so their keys live in one file.
 */
package org.galdevel.core.prefs.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.prefs.analytics.AnalyticsPrefsImpl
import org.galdevel.core.prefs.filter.FilterPrefsImpl
import org.galdevel.core.prefs.homoglyph.HomoglyphPrefsImpl
import org.galdevel.core.prefs.map.MapConsentPrefsImpl
import org.galdevel.core.prefs.map.MapPrefsImpl
import org.galdevel.core.prefs.map.MapTileProviderPrefsImpl
import org.galdevel.core.prefs.mesh.MeshPrefsImpl
import org.galdevel.core.prefs.meshlog.MeshLogPrefsImpl
import org.galdevel.core.prefs.notification.NotificationPrefsImpl
import org.galdevel.core.prefs.radio.RadioPrefsImpl
import org.galdevel.core.prefs.tak.TakPrefsImpl
import org.galdevel.core.prefs.ui.NodeListLayoutPreferences
import org.galdevel.core.prefs.ui.UiPrefsImpl
import org.galdevel.core.repository.AnalyticsPrefs
import org.galdevel.core.repository.FilterPrefs
import org.galdevel.core.repository.HomoglyphPrefs
import org.galdevel.core.repository.MapConsentPrefs
import org.galdevel.core.repository.MapPrefs
import org.galdevel.core.repository.MapTileProviderPrefs
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshPrefs
import org.galdevel.core.repository.NotificationPrefs
import org.galdevel.core.repository.RadioPrefs
import org.galdevel.core.repository.TakPrefs
import org.galdevel.core.repository.UiPrefs

public fun module(corePrefsModule: CorePrefsModule): Module = module {
    // Each prefs class reads the DataStore registered under its name in CorePrefsAndroidModule.
    buildSingle(AnalyticsPrefsImpl::class, null, { AnalyticsPrefsImpl(get(named("AnalyticsDataStore"))) }).bind(AnalyticsPrefs::class)
    // This is the HomoglyphPrefs that ToggleHomoglyphEncodingUseCase receives, backed by the
    // homoglyph encoding store.
    buildSingle(HomoglyphPrefsImpl::class, null, { HomoglyphPrefsImpl(get(named("HomoglyphEncodingDataStore"))) }).bind(HomoglyphPrefs::class)
    buildSingle(MeshPrefsImpl::class, null, { MeshPrefsImpl(get(named("MeshDataStore"))) }).bind(MeshPrefs::class)
    buildSingle(RadioPrefsImpl::class, null, { RadioPrefsImpl(get(named("RadioDataStore"))) }).bind(RadioPrefs::class)
    buildSingle(MeshLogPrefsImpl::class, null, { MeshLogPrefsImpl(get(named("MeshLogDataStore"))) }).bind(MeshLogPrefs::class)
    buildSingle(FilterPrefsImpl::class, null, { FilterPrefsImpl(get(named("FilterDataStore"))) }).bind(FilterPrefs::class)
    buildSingle(MapPrefsImpl::class, null, { MapPrefsImpl(get(named("MapDataStore"))) }).bind(MapPrefs::class)
    buildSingle(MapConsentPrefsImpl::class, null, { MapConsentPrefsImpl(get(named("MapConsentDataStore"))) }).bind(MapConsentPrefs::class)
    buildSingle(MapTileProviderPrefsImpl::class, null, { MapTileProviderPrefsImpl(get(named("MapTileProviderDataStore"))) }).bind(MapTileProviderPrefs::class)
    // Notification and TAK prefs both read AppDataStore, so neither may reuse a key name of the
    // other.
    buildSingle(NotificationPrefsImpl::class, null, { NotificationPrefsImpl(get(named("AppDataStore"))) }).bind(NotificationPrefs::class)
    buildSingle(TakPrefsImpl::class, null, { TakPrefsImpl(get(named("AppDataStore"))) }).bind(TakPrefs::class)
    // Has no interface binding, so it resolves by its class. It shares UiDataStore with
    // UiPrefsImpl, so the two must keep distinct keys.
    buildSingle(NodeListLayoutPreferences::class, null, { NodeListLayoutPreferences(get(named("UiDataStore"))) })
    // This is the UiPrefs that SetThemeUseCase receives.
    buildSingle(UiPrefsImpl::class, null, { UiPrefsImpl(get(named("UiDataStore"))) }).bind(UiPrefs::class)
}

/*
 * Creates one Preferences DataStore per named file. The provider methods differ only in the file
 * name they pass to the shared private builder.
 */
package org.galdevel.core.prefs.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.galdevel.core.di.CoroutineDispatchers

/**
 * Android-specific Koin module for core preferences: each store is one file under the app's
 * files dir, datastore/<name>.preferences_pb.
 */
class CorePrefsAndroidModule {
    /**
     * Every provider takes the same arguments, and only the name string, which fixes the file,
     * differs.
     */
    fun provideAnalyticsDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "analytics")

    fun provideHomoglyphEncodingDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "homoglyph_encoding")

    fun provideAppDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "app")

    fun provideCustomEmojiDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "custom_emoji")

    fun provideMapDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "map")

    fun provideMapConsentDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "map_consent")

    fun provideMapTileProviderDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "map_tile_provider")

    fun provideMeshDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "mesh")

    fun provideRadioDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "radio")

    fun provideUiDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "ui")

    fun provideMeshLogDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "mesh_log")

    fun provideFilterDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        dataStore(context, dispatchers, "filter")

    /**
     * Each call makes a new DataStore and scope. DataStore allows one active instance per file in
     * a process, so each provider must be called only once, as a singleton.
     */
    private fun dataStore(context: Context, dispatchers: CoroutineDispatchers, name: String): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = CoroutineScope(dispatchers.io + SupervisorJob())) {
            // Example: "ui" resolves to files/datastore/ui.preferences_pb. The factory requires
            // the preferences_pb extension, and renaming a store points it at a new, empty file.
            File(context.filesDir, "datastore/$name.preferences_pb")
        }
}

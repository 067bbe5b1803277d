/*
 * Creates the Preferences DataStore behind the Google map preferences, in its own file under the
 * app's files directory.
 */
package org.galdevel.app.map.prefs.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.galdevel.core.di.CoroutineDispatchers

/**
 * Koin module for the Google map preferences.
 */
class GoogleMapsKoinModule {
    /**
     * DataStore allows one active instance per file in a process, so this must run only once,
     * which the singleton binding ensures; SupervisorJob keeps one failed child from cancelling
     * the scope.
     */
    fun provideGoogleMapsDataStore(context: Context, dispatchers: CoroutineDispatchers): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = CoroutineScope(dispatchers.io + SupervisorJob())) {
            File(context.filesDir, "datastore/google_maps.preferences_pb")
        }
}

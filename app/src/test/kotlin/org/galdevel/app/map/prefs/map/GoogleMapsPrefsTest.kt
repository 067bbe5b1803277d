/*
 * Checks that the map preferences return their defaults while the named DataStore is empty. It
 * then writes to that store directly, under the implementation's keys, and checks that the
 * preferences return the written values.
 */
package org.galdevel.app.map.prefs.map

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleMapsPrefsTest {
    @After fun stop() = stopKoin()

    @Test
    fun `map camera and layers read their defaults until stored, then the stored values`() = runBlocking {
        val koin = GlobalContext.get()
        val prefs = koin.get<GoogleMapsPrefs>() as GoogleMapsPrefsImpl
        // Takes the first value of each flow, so each call is one snapshot of the store.
        suspend fun read() = listOf(prefs.cameraBearing.first(), prefs.cameraTilt.first(), prefs.networkMapLayers.first())
        // Defaults are 0 bearing, 0 tilt and no layers.
        assertEquals(listOf(0f, 0f, emptySet<String>()), read())
        // Writes through the same named DataStore instance the preferences read from, so the next
        // read sees the edit.
        koin.get<DataStore<Preferences>>(named("GoogleMapsDataStore")).edit {
            it[GoogleMapsPrefsImpl.KEY_CAMERA_BEARING_PREF] = 90f
            it[GoogleMapsPrefsImpl.KEY_CAMERA_TILT_PREF] = 30f
            it[GoogleMapsPrefsImpl.KEY_NETWORK_MAP_LAYERS_PREF] = setOf("a", "b")
        }
        assertEquals(listOf(90f, 30f, setOf("a", "b")), read())
    }
}

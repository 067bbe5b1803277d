/*
 * Checks the UI preference flows and the node-list layout flows. Each starts at its default and
 * then follows values written straight into the shared UI DataStore under the companion keys. Each
 * test reads every flow's first value in a fixed order, edits the store, and reads again. The
 * objects come from the Koin graph the Application started, and that graph is stopped after each
 * test.
 */
package org.galdevel.core.prefs.ui

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.galdevel.core.repository.UiPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiPrefsTest {
    private val koin get() = GlobalContext.get()
    /**
     * Both UiPrefsImpl and NodeListLayoutPreferences are checked against this one store, so writes
     * here must reach their flows.
     */
    private val uiDataStore get() = koin.get<DataStore<Preferences>>(named("UiDataStore"))

    @After fun stop() = stopKoin()

    /**
     * Blocks for the first emission of each flow and keeps the list order.
     */
    private fun read(flows: List<Flow<Any>>) = runBlocking { flows.map { it.first() } }

    @Test
    fun `UI preferences read their defaults until stored, then the stored values`() {
        // The cast fails if the graph binds some other UiPrefs.
        val prefs = koin.get<UiPrefs>() as UiPrefsImpl
        val flows = with(prefs) {
            listOf(theme, locale, nodeSort, onlyOnline, onlyDirect, includeUnknown, excludeInfrastructure, excludeMqtt,
                bleAutoScan, networkAutoScan, hasShownNotPairedWarning, showQuickChat)
        }
        // theme and nodeSort default to -1 and locale to "", followed by nine false flags in the
        // order of flows.
        assertEquals(listOf(-1, "", -1) + List(9) { false }, read(flows))
        runBlocking {
            uiDataStore.edit {
                it[UiPrefsImpl.KEY_THEME] = 2
                it[UiPrefsImpl.KEY_LOCALE] = "de"
                it[UiPrefsImpl.KEY_NODE_SORT] = 3
                with(UiPrefsImpl) {
                    listOf(KEY_ONLY_ONLINE, KEY_ONLY_DIRECT, KEY_INCLUDE_UNKNOWN, KEY_EXCLUDE_INFRASTRUCTURE, KEY_EXCLUDE_MQTT,
                        KEY_BLE_AUTO_SCAN, KEY_NETWORK_AUTO_SCAN, KEY_HAS_SHOWN_NOT_PAIRED_WARNING_PREF, KEY_SHOW_QUICK_CHAT_PREF)
                }.forEach { key -> it[key] = true }
            }
        }
        assertEquals(listOf(2, "de", 3) + List(9) { true }, read(flows))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The edit also reached the preferences file on disk, not only memory.
        assertTrue(File(app.filesDir, "datastore/ui.preferences_pb").length() > 0)
    }

    @Test
    fun `node-list layout shows every part and absolute times until changed`() {
        val layout = koin.get<NodeListLayoutPreferences>()
        val flows = with(layout) {
            listOf(showChannel, showHops, showLastHeard, showLocation, showRole, showSignal, showTelemetry, lastHeardRelative)
        }
        // Seven parts are shown by default, while lastHeardRelative starts false.
        assertEquals(List(7) { true } + false, read(flows))
        runBlocking {
            uiDataStore.edit {
                with(NodeListLayoutPreferences) {
                    listOf(KEY_SHOW_CHANNEL, KEY_SHOW_HOPS, KEY_SHOW_LAST_HEARD, KEY_SHOW_LOCATION, KEY_SHOW_ROLE, KEY_SHOW_SIGNAL,
                        KEY_SHOW_TELEMETRY)
                }.forEach { key -> it[key] = false }
                it[NodeListLayoutPreferences.KEY_LAST_HEARD_RELATIVE] = true
            }
        }
        assertEquals(List(7) { false } + true, read(flows))
    }
}

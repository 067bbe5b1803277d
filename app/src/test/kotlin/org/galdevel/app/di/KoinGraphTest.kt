/*
 * Starts the real Application under Robolectric and checks that it brings Koin up, that every
 * definition in the graph resolves with no failure messages, and that more than 150 of them
 * resolved.
 */
package org.galdevel.app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    /**
     * Stops Koin after each test so that the next Application the runner creates can start it
     * again.
     */
    @After fun stop() = stopKoin()

    @Test
    fun `the Application starts Koin and every definition resolves`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val (resolved, failures) = resolveEveryDefinition(GlobalContext.get(), app)
        assertEquals(emptyList<String>(), failures)
        assertTrue(resolved > 150)
    }
}

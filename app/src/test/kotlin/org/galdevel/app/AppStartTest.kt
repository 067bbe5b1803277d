/*
 * Checks under Robolectric that the manifest's Application is GaldevelApplication, stopping Koin
 * after each test so the next one can start it again.
 */
package org.galdevel.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After fun stop() = stopKoin()

    @Test
    fun `the manifest's Application starts`() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is GaldevelApplication)
    }
}

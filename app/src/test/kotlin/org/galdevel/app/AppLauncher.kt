package org.galdevel.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's launcher under Robolectric, its host: builds the Application through the manifest. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Started ${app.javaClass.name} (${app.packageName}) through its manifest")
    }
}

package org.galdevel.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.galdevel.app.di.resolveEveryDefinition
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's launcher under Robolectric, its host: builds the Application through the manifest. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @OptIn(KoinInternalApi::class)
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Started ${app.javaClass.name} (${app.packageName}) through its manifest")
        val koin = GlobalContext.get()
        println("Koin started: ${koin.instanceRegistry.instances.size} bindings")
        val (resolved, failures) = resolveEveryDefinition(koin, app)
        failures.forEach { println("Unresolved: $it") }
        println("Koin resolved $resolved of ${resolved + failures.size} definitions")
    }
}

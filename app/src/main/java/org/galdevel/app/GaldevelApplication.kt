/*
 * Starts a single Koin container for the process in onCreate, before any component asks for a
 * dependency, using the application context and the root module.
 */
package org.galdevel.app

import android.app.Application
import org.galdevel.app.di.AppKoinModule
import org.galdevel.app.di.module
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

/** The app's Application, named in AndroidManifest.xml: starts Koin with the root module. */
class GaldevelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@GaldevelApplication)
            // WorkManager builds workers through Koin's factory.
            workManagerFactory()
            // module(AppKoinModule()) resolves to the root builder, which includes every core,
            // feature and flavor module, so this one call loads the whole graph.
            modules(module(AppKoinModule()))
        }
    }
}

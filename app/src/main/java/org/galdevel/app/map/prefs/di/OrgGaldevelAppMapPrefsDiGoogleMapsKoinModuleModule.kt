/*
 * Registers the Google maps DataStore as a named singleton, so a plain DataStore lookup won't find
 * it; get() supplies the Context and dispatchers.
 */
package org.galdevel.app.map.prefs.di

import androidx.datastore.core.DataStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

fun module(module: GoogleMapsKoinModule): Module = module {
    // MainKoinModule asks for this store under the same name.
    buildSingle(DataStore::class, named("GoogleMapsDataStore"), { module.provideGoogleMapsDataStore(get(), get()) })
}

/*
 * Combines the Koin definitions built from the network, maps and AI modules into one module
 * returned for a FlavorModule.
 */
package org.galdevel.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.galdevel.app.map.prefs.di.GoogleMapsKoinModule
import org.galdevel.app.map.prefs.di.module

fun module(module: FlavorModule): Module = module {
    includes(module(GoogleNetworkModule()))
    includes(module(GoogleMapsKoinModule()))
    includes(module(GoogleAiModule()))
}

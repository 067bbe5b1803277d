/*
 * Builds the Koin module for the Android database side: a single DatabaseProvider, built from two
 * injected dependencies, is also handed out when DatabaseManager is requested.
 */
package org.galdevel.core.database.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.database.DatabaseProvider

public fun module(coreDatabaseAndroidModule: CoreDatabaseAndroidModule): Module = module {
    // One provider answers to both its own type and DatabaseManager.
    buildSingle(DatabaseProvider::class, null, { DatabaseProvider(get(), get()) }).bind(DatabaseManager::class)
}

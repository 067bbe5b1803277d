/*
 * Registers the four datastore sources as Koin singles, wiring each to the named DataStore from
 * the Android datastore module.
 */
package org.galdevel.core.datastore.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.datastore.ChannelSetDataSource
import org.galdevel.core.datastore.LocalConfigDataSource
import org.galdevel.core.datastore.LocalStatsDataSource
import org.galdevel.core.datastore.ModuleConfigDataSource

public fun module(coreDatastoreModule: CoreDatastoreModule): Module = module {
    // Qualifier names must match those in the Android datastore module exactly, or Koin cannot
    // resolve the store when the source is first built.
    buildSingle(ChannelSetDataSource::class, null, { ChannelSetDataSource(get(named("ChannelSetDataStore"))) })
    buildSingle(LocalConfigDataSource::class, null, { LocalConfigDataSource(get(named("LocalConfigDataStore"))) })
    // Takes no DataStore, so it needs no qualifier.
    buildSingle(LocalStatsDataSource::class, null, { LocalStatsDataSource() })
    buildSingle(ModuleConfigDataSource::class, null, { ModuleConfigDataSource(get(named("ModuleConfigDataStore"))) })
}

/*
 * Registers three proto DataStores with Koin, each with its own file name and starting from an
 * empty message of its type.
 */
package org.galdevel.core.datastore.di

import androidx.datastore.core.DataStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.galdevel.proto.ChannelSet
import org.galdevel.proto.LocalConfig
import org.galdevel.proto.LocalModuleConfig

/**
 * The stores share the type DataStore, so only the named qualifier tells them apart. Each is a single because
 * DataStore allows only one active instance per file.
 */
public fun module(coreDatastoreAndroidModule: CoreDatastoreAndroidModule): Module = module {
    // The two get() calls resolve the Context and CoroutineDispatchers from the graph, and the
    // name gives the file datastore/local_config.pb.
    single<DataStore<LocalConfig>>(named("LocalConfigDataStore")) {
        coreDatastoreAndroidModule.provideDataStore(get(), get(), "local_config", LocalConfig.ADAPTER, LocalConfig())
    }
    single<DataStore<LocalModuleConfig>>(named("ModuleConfigDataStore")) {
        coreDatastoreAndroidModule.provideDataStore(get(), get(), "module_config", LocalModuleConfig.ADAPTER, LocalModuleConfig())
    }
    // The datastore source module looks this store up by the same qualifier string.
    single<DataStore<ChannelSet>>(named("ChannelSetDataStore")) {
        coreDatastoreAndroidModule.provideDataStore(get(), get(), "channel_set", ChannelSet.ADAPTER, ChannelSet())
    }
}

package org.galdevel.core.datastore.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(coreDatastoreAndroidModule: CoreDatastoreAndroidModule): Module = module {}

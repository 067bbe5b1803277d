/*
 * Builds a Koin module for the core database that declares no definitions.
 */
package org.galdevel.core.database.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(coreDatabaseModule: CoreDatabaseModule): Module = module {}

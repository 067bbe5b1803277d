/*
 * Builds a Koin module with no definitions from the given CoreRepositoryModule.
 */
package org.galdevel.core.repository.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun module(coreRepositoryModule: CoreRepositoryModule): Module = module {}

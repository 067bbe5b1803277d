/*
 * Builds the Koin module for CoreDiModule, registering its dispatcher provider so
 * CoroutineDispatchers resolves to one shared instance.
 */
package org.galdevel.core.di.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.di.CoroutineDispatchers

public fun module(coreDiModule: CoreDiModule): Module = module {
    buildSingle(CoroutineDispatchers::class, null, { coreDiModule.provideCoroutineDispatchers() })
}

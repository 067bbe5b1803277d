/*
 * Registers SequentialJob, built with no arguments, so this module depends on nothing else in the
 * container.
 */
package org.galdevel.core.common.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.galdevel.core.common.util.SequentialJob

public fun module(coreCommonModule: CoreCommonModule): Module = module {
    // A factory: every consumer gets its own job chain.
    buildFactory(SequentialJob::class, null, { SequentialJob() })
}

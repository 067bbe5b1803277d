/*
 * Builds the TAK server's Koin module from a CoreTakServerModule instance. Its two definitions are
 * singletons built with no-argument constructors.
 */
package org.galdevel.core.takserver.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.takserver.TAKMeshIntegration
import org.galdevel.core.takserver.TAKServerManager

public fun module(coreTakServerModule: CoreTakServerModule): Module = module {
    buildSingle(TAKServerManager::class, null, { TAKServerManager() })
    buildSingle(TAKMeshIntegration::class, null, { TAKMeshIntegration() })
}

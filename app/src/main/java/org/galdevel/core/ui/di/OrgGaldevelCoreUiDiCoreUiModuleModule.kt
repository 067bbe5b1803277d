/*
 * Builds the core UI Koin module, whose one singleton is an AlertManager made by its no-argument
 * constructor.
 */
package org.galdevel.core.ui.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.ui.util.AlertManager

public fun module(coreUiModule: CoreUiModule): Module = module {
    buildSingle(AlertManager::class, null, { AlertManager() })
}

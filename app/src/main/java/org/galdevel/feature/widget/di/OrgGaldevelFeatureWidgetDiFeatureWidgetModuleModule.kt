/*
 * Builds the widget feature's Koin module with one definition: a shared AppWidgetUpdaterImpl, also
 * registered under the AppWidgetUpdater interface, so lookups by either type get the same
 * instance.
 */
package org.galdevel.feature.widget.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.repository.AppWidgetUpdater
import org.galdevel.feature.widget.AppWidgetUpdaterImpl

public fun module(featureWidgetModule: FeatureWidgetModule): Module = module {
    buildSingle(AppWidgetUpdaterImpl::class, null, { AppWidgetUpdaterImpl() }).bind(AppWidgetUpdater::class)
}

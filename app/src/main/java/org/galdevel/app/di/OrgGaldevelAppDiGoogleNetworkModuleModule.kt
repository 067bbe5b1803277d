/*
 * Registers ApiService as a Koin singleton, built by GoogleNetworkModule.bindApiService with one
 * dependency resolved through get().
 */
package org.galdevel.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.network.service.ApiService

fun module(module: GoogleNetworkModule): Module = module {
    buildSingle(ApiService::class, null, { module.bindApiService(get()) })
}

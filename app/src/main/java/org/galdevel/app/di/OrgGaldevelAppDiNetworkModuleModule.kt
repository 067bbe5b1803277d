/*
 * Registers NetworkModule's HttpClient as an unqualified singleton, so every injected HttpClient
 * is this one client.
 */
package org.galdevel.app.di

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

fun module(module: NetworkModule): Module = module {
    // One client, and so one connection pool, for the whole container.
    buildSingle(HttpClient::class, null, { module.provideHttpClient() })
}

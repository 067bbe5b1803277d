/*
 * Creates a Ktor HTTP client on the OkHttp engine with default settings.
 */
package org.galdevel.app.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Koin module for the app's HTTP client.
 */
class NetworkModule {
    fun provideHttpClient(): HttpClient = HttpClient(OkHttp)
}

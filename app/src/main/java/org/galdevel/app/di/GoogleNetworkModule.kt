/*
 * Hands the resolved ApiServiceImpl back as ApiService, so consumers depend only on the interface.
 */
package org.galdevel.app.di

import org.galdevel.core.network.service.ApiService
import org.galdevel.core.network.service.ApiServiceImpl

/**
 * Koin module for the flavor's network bindings.
 */
class GoogleNetworkModule {
    fun bindApiService(apiServiceImpl: ApiServiceImpl): ApiService = apiServiceImpl
}

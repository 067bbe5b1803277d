/*
 * Hands the default Json configuration to the network module as its shared instance.
 */
package org.galdevel.core.network.di

import kotlinx.serialization.json.Json

/**
 * Receiver of the core network module(); provides the shared Json.
 */
class CoreNetworkModule {
    fun provideJson(): Json = Json
}

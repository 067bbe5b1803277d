/*
 * Each suspending handler takes one report type that RadioConfigRepository also has a setter for:
 * Config, ModuleConfig and Channel.
 */
package org.galdevel.core.repository

import org.galdevel.proto.Channel
import org.galdevel.proto.Config
import org.galdevel.proto.ModuleConfig

/** Stores the config, module config and channels the radio reports. */
interface MeshConfigHandler {
    suspend fun handleDeviceConfig(config: Config)

    suspend fun handleModuleConfig(config: ModuleConfig)

    suspend fun handleChannel(channel: Channel)
}

package org.galdevel.core.data.repository

import org.galdevel.core.datastore.ChannelSetDataSource
import org.galdevel.core.datastore.LocalConfigDataSource
import org.galdevel.core.datastore.ModuleConfigDataSource
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository

class RadioConfigRepositoryImpl(
    private val nodeRepository: NodeRepository,
    private val channelSetDataSource: ChannelSetDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val moduleConfigDataSource: ModuleConfigDataSource,
) : RadioConfigRepository

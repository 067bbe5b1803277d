package org.galdevel.core.network.repository

import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository

class MQTTRepositoryImpl(
    private val radioConfigRepository: RadioConfigRepository,
    private val nodeRepository: NodeRepository,
    private val buildConfigProvider: BuildConfigProvider,
    private val dispatchers: CoroutineDispatchers,
) : MQTTRepository

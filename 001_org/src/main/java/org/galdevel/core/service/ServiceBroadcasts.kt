package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.repository.ServiceRepository

class ServiceBroadcasts(
    private val context: Context,
    private val serviceRepository: ServiceRepository,
) : org.galdevel.core.repository.ServiceBroadcasts

package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.NodeRepository

class AndroidRadioControllerImpl(
    private val context: Context,
    private val serviceRepository: AndroidServiceRepository,
    private val nodeRepository: NodeRepository,
) : RadioController

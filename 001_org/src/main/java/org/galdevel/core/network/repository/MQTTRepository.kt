package org.galdevel.core.network.repository

interface MQTTRepository

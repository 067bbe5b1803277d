package org.galdevel.core.repository

interface MqttManager

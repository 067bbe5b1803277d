package org.galdevel.core.repository

interface MeshLocationManager

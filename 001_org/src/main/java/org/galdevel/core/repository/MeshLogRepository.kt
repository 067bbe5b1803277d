package org.galdevel.core.repository

interface MeshLogRepository

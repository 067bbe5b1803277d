package org.galdevel.core.repository

interface MeshConfigHandler

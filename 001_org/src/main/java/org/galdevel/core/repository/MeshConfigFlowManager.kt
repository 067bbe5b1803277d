package org.galdevel.core.repository

interface MeshConfigFlowManager

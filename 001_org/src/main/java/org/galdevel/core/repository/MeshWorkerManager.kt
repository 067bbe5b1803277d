package org.galdevel.core.repository

interface MeshWorkerManager

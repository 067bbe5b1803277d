package org.galdevel.core.service

import androidx.work.WorkManager
import org.galdevel.core.repository.MeshWorkerManager

class AndroidMeshWorkerManager(private val workManager: WorkManager) : MeshWorkerManager

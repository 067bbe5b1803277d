package org.galdevel.core.service

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import org.galdevel.core.common.util.SequentialJob

class MeshServiceClient(
    private val context: Context,
    private val serviceRepository: AndroidServiceRepository,
    private val scope: SequentialJob,
) : DefaultLifecycleObserver

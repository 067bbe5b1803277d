/*
 * An AndroidX ViewModel that only holds its dependencies: the mesh log repository and prefs, the
 * node repository, an alert manager and coroutine dispatchers, all as private properties.
 */
package org.galdevel.feature.settings.debugging

import androidx.lifecycle.ViewModel
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.ui.util.AlertManager

class DebugViewModel(
    private val meshLogRepository: MeshLogRepository,
    private val nodeRepository: NodeRepository,
    private val meshLogPrefs: MeshLogPrefs,
    private val alertManager: AlertManager,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel()

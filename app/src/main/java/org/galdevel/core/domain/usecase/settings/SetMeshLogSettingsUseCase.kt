/*
 * A use case holding a MeshLogRepository and MeshLogPrefs; it defines no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository

class SetMeshLogSettingsUseCase(
    private val meshLogRepository: MeshLogRepository,
    private val meshLogPrefs: MeshLogPrefs,
)

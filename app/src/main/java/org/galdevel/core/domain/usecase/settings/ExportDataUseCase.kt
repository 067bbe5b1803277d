/*
 * A use case holding a NodeRepository and a MeshLogRepository; it defines no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.NodeRepository

class ExportDataUseCase(
    private val nodeRepository: NodeRepository,
    private val meshLogRepository: MeshLogRepository,
)

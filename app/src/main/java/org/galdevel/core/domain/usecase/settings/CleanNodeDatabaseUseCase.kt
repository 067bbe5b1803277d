/*
 * A use case holding a NodeRepository and a RadioController; it defines no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.NodeRepository

class CleanNodeDatabaseUseCase(
    private val nodeRepository: NodeRepository,
    private val radioController: RadioController,
)

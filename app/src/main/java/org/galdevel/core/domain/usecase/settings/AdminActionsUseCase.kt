/*
 * A use case holding a RadioController and a NodeRepository; it defines no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.NodeRepository

class AdminActionsUseCase(
    private val radioController: RadioController,
    private val nodeRepository: NodeRepository,
)

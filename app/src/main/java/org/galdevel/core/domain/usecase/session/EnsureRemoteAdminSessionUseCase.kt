/*
 * Holds a session manager, a mesh action handler, a service repository and a coroutine scope for a
 * remote admin session use case, and defines no methods.
 */
package org.galdevel.core.domain.usecase.session

import kotlinx.coroutines.CoroutineScope
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.SessionManager

class EnsureRemoteAdminSessionUseCase(
    private val sessionManager: SessionManager,
    private val actionHandler: MeshActionHandler,
    private val serviceRepository: ServiceRepository,
    private val scope: CoroutineScope,
)

/*
 * A use case holding one SessionManager, with no methods.
 */
package org.galdevel.core.domain.usecase.session

import org.galdevel.core.repository.SessionManager

class ObserveRemoteAdminSessionStatusUseCase(private val sessionManager: SessionManager)

/*
 * A use case holding one RadioController, with no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.model.RadioController

class InstallProfileUseCase(private val radioController: RadioController)

/*
 * Implements the member-less IsOtaCapableUseCase. It holds node and device hardware repositories,
 * a radio controller and radio preferences, and defines no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.DeviceHardwareRepository
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioPrefs

class IsOtaCapableUseCaseImpl(
    private val nodeRepository: NodeRepository,
    private val radioController: RadioController,
    private val radioPrefs: RadioPrefs,
    private val deviceHardwareRepository: DeviceHardwareRepository,
) : IsOtaCapableUseCase

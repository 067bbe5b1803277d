/*
 * A use case holding one UiPrefs, with no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.UiPrefs

class SetProvideLocationUseCase(private val uiPrefs: UiPrefs)

/*
 * Holds the UI preferences store and declares no operations of its own.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.UiPrefs

class SetThemeUseCase(private val uiPrefs: UiPrefs)

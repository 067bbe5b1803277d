/*
 * Holds the homoglyph preferences store and declares no operations of its own.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.HomoglyphPrefs

class ToggleHomoglyphEncodingUseCase(private val homoglyphPrefs: HomoglyphPrefs)

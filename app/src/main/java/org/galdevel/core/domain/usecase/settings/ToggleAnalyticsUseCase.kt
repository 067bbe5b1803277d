/*
 * Holds the analytics preferences store and declares no operations of its own.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.AnalyticsPrefs

class ToggleAnalyticsUseCase(private val analyticsPrefs: AnalyticsPrefs)

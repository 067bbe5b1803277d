/*
 * Declares IsOtaCapableUseCase, an interface with no members to implement.
 */
package org.galdevel.core.domain.usecase.settings

interface IsOtaCapableUseCase

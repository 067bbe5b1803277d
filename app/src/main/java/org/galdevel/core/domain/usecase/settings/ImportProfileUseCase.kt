/*
 * Declares ImportProfileUseCase, a class with no fields or methods.
 */
package org.galdevel.core.domain.usecase.settings

class ImportProfileUseCase

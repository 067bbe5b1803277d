/*
 * Defers the MeshLogRepository lookup to call time, using the stored scope, optional qualifier and
 * optional parameter supplier.
 */
package org.galdevel.core.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.galdevel.core.repository.MeshLogRepository

// Resolves MeshLogRepository from the given Koin scope when invoked.
class MeshLogRepositoryProvider(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> MeshLogRepository {
    /**
     * Nothing is cached here; each call asks the scope again, and a missing definition makes Koin
     * throw.
     */
    override fun invoke(): MeshLogRepository =
        scope.get(MeshLogRepository::class, qualifier, parameters)
}

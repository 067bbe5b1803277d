/*
 * Defers the MeshDataHandler lookup: the stored scope, qualifier and parameter supplier are used
 * only when this function object is called.
 */
package org.galdevel.core.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.galdevel.core.repository.MeshDataHandler

// Resolves MeshDataHandler from the given Koin scope when invoked.
class MeshDataHandlerProvider(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> MeshDataHandler {
    /**
     * A null parameters supplier means no injection parameters are passed; otherwise it is handed
     * to Koin with the lookup.
     */
    override fun invoke(): MeshDataHandler =
        scope.get(MeshDataHandler::class, qualifier, parameters)
}

/*
 * Packs a scope, qualifier and parameter supplier into a function object that defers the
 * MeshConnectionManager lookup until it is called.
 */
package org.galdevel.core.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.galdevel.core.repository.MeshConnectionManager

// Resolves MeshConnectionManager from the given Koin scope when invoked.
class MeshConnectionManagerProvider(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> MeshConnectionManager {
    /**
     * Every call repeats the lookup, so whether callers share one instance depends on how the
     * scope defines the type.
     */
    override fun invoke(): MeshConnectionManager =
        scope.get(MeshConnectionManager::class, qualifier, parameters)
}

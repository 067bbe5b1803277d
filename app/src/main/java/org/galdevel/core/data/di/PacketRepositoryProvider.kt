/*
 * Defers the PacketRepository lookup to call time; the type is fixed, while scope, qualifier and
 * parameters come from the constructor.
 */
package org.galdevel.core.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.galdevel.core.repository.PacketRepository

// Resolves PacketRepository from the given Koin scope when invoked.
class PacketRepositoryProvider(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> PacketRepository {
    /**
     * Implementing the function type lets callers use this as a plain () -> PacketRepository
     * supplier.
     */
    override fun invoke(): PacketRepository =
        scope.get(PacketRepository::class, qualifier, parameters)
}

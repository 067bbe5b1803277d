/*
 * Packs a scope, an optional qualifier and an optional parameter supplier into a callable that
 * defers the LocationManager lookup.
 */
package org.galdevel.core.data.di

import android.location.LocationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves LocationManager from the given Koin scope when invoked.
class LocationManagerProvider(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> LocationManager {
    /**
     * Looks up again on every call; a null qualifier selects the unqualified definition.
     */
    override fun invoke(): LocationManager =
        scope.get(LocationManager::class, qualifier, parameters)
}

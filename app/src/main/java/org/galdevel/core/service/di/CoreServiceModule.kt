/*
 * Creates a coroutine scope for services that runs on the default dispatcher.
 */
package org.galdevel.core.service.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import org.galdevel.core.di.CoroutineDispatchers

class CoreServiceModule {
    /**
     * With SupervisorJob, one failing child coroutine does not cancel the scope or its siblings.
     */
    fun provideServiceScope(dispatchers: CoroutineDispatchers): CoroutineScope =
        CoroutineScope(dispatchers.default + SupervisorJob())
}

/*
 * Declares a Koin module that supplies one shared CoroutineDispatchers, pairing the project's
 * ioDispatcher with the standard Main and Default dispatchers.
 */
package org.galdevel.core.di.di

import kotlinx.coroutines.Dispatchers
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single
import org.galdevel.core.common.util.ioDispatcher
import org.galdevel.core.di.CoroutineDispatchers

@Module
@ComponentScan
class CoreDiModule {
    @Single
    fun provideCoroutineDispatchers() = CoroutineDispatchers(
        io = ioDispatcher,
        main = Dispatchers.Main,
        default = Dispatchers.Default,
    )
}

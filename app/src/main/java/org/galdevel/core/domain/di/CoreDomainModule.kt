/*
 * Marks a Koin module whose component scan covers this package.
 */
package org.galdevel.core.domain.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class CoreDomainModule

package org.galdevel.core.repository.di

/**
 * Koin module for core repositories.
 */
class CoreRepositoryModule

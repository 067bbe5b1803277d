package org.galdevel.core.database.di

/**
 * Koin module for the core database.
 */
class CoreDatabaseModule

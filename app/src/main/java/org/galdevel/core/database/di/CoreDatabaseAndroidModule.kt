package org.galdevel.core.database.di

/**
 * Android-specific Koin module for the core database.
 */
class CoreDatabaseAndroidModule

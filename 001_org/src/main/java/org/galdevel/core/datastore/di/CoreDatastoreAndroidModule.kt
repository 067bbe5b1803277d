package org.galdevel.core.datastore.di

/**
 * Android-specific Koin module for the core datastore.
 */
class CoreDatastoreAndroidModule

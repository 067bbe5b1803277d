package org.galdevel.core.datastore.di

/**
 * Koin module for the core datastore sources.
 */
class CoreDatastoreModule

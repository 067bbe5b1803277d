package org.galdevel.core.takserver.di

/**
 * Koin module for the TAK server.
 */
class CoreTakServerModule

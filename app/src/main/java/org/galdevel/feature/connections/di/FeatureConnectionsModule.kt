package org.galdevel.feature.connections.di

/**
 * Koin module for the connections feature.
 */
class FeatureConnectionsModule

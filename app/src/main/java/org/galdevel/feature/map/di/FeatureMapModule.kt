package org.galdevel.feature.map.di

/**
 * Koin module for the map feature.
 */
class FeatureMapModule

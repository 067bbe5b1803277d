package org.galdevel.feature.docs.di

/**
 * Koin module for the docs feature.
 */
class FeatureDocsModule

package org.galdevel.feature.intro.di

/**
 * Koin module for the intro feature.
 */
class FeatureIntroModule

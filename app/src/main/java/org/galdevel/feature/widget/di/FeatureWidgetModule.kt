package org.galdevel.feature.widget.di

/**
 * Koin module for the home-screen widget.
 */
class FeatureWidgetModule

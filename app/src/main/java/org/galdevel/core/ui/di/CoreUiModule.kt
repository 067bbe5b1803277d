package org.galdevel.core.ui.di

/**
 * Koin module for core UI.
 */
class CoreUiModule

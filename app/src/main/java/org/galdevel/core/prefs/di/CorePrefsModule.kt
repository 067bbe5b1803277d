package org.galdevel.core.prefs.di

/**
 * Koin module for core preferences.
 */
class CorePrefsModule

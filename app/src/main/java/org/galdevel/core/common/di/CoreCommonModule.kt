package org.galdevel.core.common.di

/**
 * Koin module for core common utilities.
 */
class CoreCommonModule

package org.galdevel.app.di

/**
 * Groups the flavor's network, maps and AI modules.
 */
class FlavorModule

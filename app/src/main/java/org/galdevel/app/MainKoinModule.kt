package org.galdevel.app

/**
 * Receiver of the module() that holds the flavor's analytics, map and map-prefs bindings.
 */
class MainKoinModule

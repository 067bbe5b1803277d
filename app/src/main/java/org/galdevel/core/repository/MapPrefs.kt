/*
 * An empty type that MapPrefsImpl implements with a Preferences DataStore.
 */
package org.galdevel.core.repository

interface MapPrefs

/*
 * Memberless; MeshPrefsImpl implements it over a Preferences DataStore.
 */
package org.galdevel.core.repository

interface MeshPrefs

/*
 * Empty; RadioPrefsImpl implements it and holds a Preferences DataStore.
 */
package org.galdevel.core.repository

interface RadioPrefs

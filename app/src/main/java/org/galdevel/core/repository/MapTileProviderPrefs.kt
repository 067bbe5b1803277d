/*
 * No members; MapTileProviderPrefsImpl is the DataStore-backed class that implements it.
 */
package org.galdevel.core.repository

interface MapTileProviderPrefs

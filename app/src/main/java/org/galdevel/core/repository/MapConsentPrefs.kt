/*
 * Declares no members; MapConsentPrefsImpl implements it over a Preferences DataStore.
 */
package org.galdevel.core.repository

interface MapConsentPrefs

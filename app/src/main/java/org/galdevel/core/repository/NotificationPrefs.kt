/*
 * No members; NotificationPrefsImpl implements it over a Preferences DataStore.
 */
package org.galdevel.core.repository

interface NotificationPrefs
